package path;

/**
 * 构建 JSON 路径字符串的工具类。
 *
 * 通过调用 {@link #buildPath(int, int[], String[], int[])} 生成以 {@code $} 开头的标准路径字符串。
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    /**
     * 根据输入的标记信息构建 JSON 路径。
     *
     * @param depth   当前构建到的深度，对应 {@code scopes} 参数中有效元素的数量
     * @param scopes  每一级 scope 的类型（如数组单元素 / 键值对等）
     * @param names   每一级 scope 对应的名字，可能为 {@code null}
     * @param indices 每一级 scope 对应的索引
     * @return 以 {@code $} 开头的 JSON 路径字符串
     */
    public static String buildPath(int depth, int[] scopes, String[] names, int[] indices) {
        StringBuilder builder = new StringBuilder();
        builder.append('$');
        for (int level = 0; level < depth; level++) {
            int scope = scopes[level];
            // Only scope codes 1 to 5 add a segment; any other code adds nothing, so that level is
            // silently left out of the path.
            if (scope == 1 || scope == 2) {
                // 数组层级：追加下标
                builder.append('[').append(indices[level]).append(']');
            } else if (scope == 3 || scope == 4 || scope == 5) {
                // 对象层级：追加名字
                builder.append('.');
                // A null name still adds the dot. Example: depth 2, scopes {1, 3}, indices {0, 0},
                // names {null, "a"} gives "$[0].a".
                if (names[level] != null) {
                    builder.append(names[level]);
                }
            }
        }
        return builder.toString();
    }
}
