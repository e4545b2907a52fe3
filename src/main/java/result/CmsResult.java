package result;

/**
 * A CMS answer: whether it succeeded, and the data it carries.
 */
public interface CmsResult<RESULT> {
    boolean isSuccess();

    RESULT getData();
}
