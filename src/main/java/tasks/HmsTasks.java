package tasks;

import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Runs a call to Huawei Mobile Services and hands its outcome on as a task.
 */
public class HmsTasks {
    public static <T> Task<T> call(Callable<T> callable) {
        try {
            return Task.forResult(callable.call());
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
