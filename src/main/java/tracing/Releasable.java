/*
 * Defines a released-flag contract with one implementation: setReleased sets the flag, and
 * ensureActive throws IllegalStateException once the flag is true.
 */
package tracing;

import androidx.annotation.NonNull;

/**
 * 可释放对象的基础封装类。
 */
public abstract class Releasable {
    /**
     * 修改当前对象是否已经被释放。
     *
     * @param released {@code true} 表示对象已经被释放
     */
    public abstract void setReleased(boolean released);

    /**
     * 校验对象是否处于可用状态，如果已经释放则抛出异常。
     */
    public abstract void ensureActive();

    /**
     * 默认实现，内部使用一个 {@code volatile} 标记位判断对象是否已经失效。
     */
    public static class Basic extends Releasable {
        /**
         * Volatile, so a release set on one thread is seen by ensureActive on another. The flag
         * starts false, so new objects are active.
         */
        public volatile boolean mReleased;

        @Override
        public void setReleased(boolean released) {
            mReleased = released;
        }

        @Override
        public void ensureActive() {
            if (mReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    /**
     * Private, so only classes nested here, such as Basic, can extend Releasable.
     */
    private Releasable() {
    }

    @NonNull
    public static Releasable create() {
        return new Basic();
    }
}
