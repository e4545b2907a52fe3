/*
 * Binds one plugin interface type either to an implementation class or to a ready-made instance,
 * and adds lazy and enabled flags. Each private constructor sets exactly one of implClass and
 * instance and leaves the other null.
 */
package app.plugin;

/**
 * @description: 插件绑定
 */
public class Binding {

    public final Class<?> type;                // 接口类型
    public final Class<?> implClass;       // 传递的实现类的Classs
    public final Object instance;           // 预先创建的实例对象

    /**
     * Both flags default to false and, unlike the final fields, can be changed after construction.
     */
    public boolean lazy;
    public boolean enabled;


    private Binding(Class<?> type, Class<?> implClass) {
        this.type = type;
        this.implClass = implClass;

        // 对于类绑定 创建时我们还没有实例
        this.instance = null;
    }

    private Binding(Class<?> type, Object instance) {
        this.type = type;
        // 实例绑定是 实现类的Class为空
        this.implClass = null;

        this.instance = instance;
    }

    public Class<?> getType() {
        return type;
    }

    public Class<?> getImplClass() {
        return implClass;
    }

    public boolean isLazy() {
        return lazy;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
