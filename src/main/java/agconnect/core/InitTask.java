package agconnect.core;

import impl.DefaultInstance;

/**
 * Base class of init tasks
 *
 */
public abstract class InitTask {

    /**
     * instance of default init task
     */
    public static final InitTask INSTANCE = new DefaultInstance();

    /**
     * Finish listener of init task
     */
    public interface FinishListener {

        /**
         *Called when after execution
         */
        void onFinish();
    }
}
