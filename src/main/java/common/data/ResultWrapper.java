package common.data;

/**
 * Carries a result through LiveData.
 */
public class ResultWrapper<T> {
    public final T data;

    public ResultWrapper(T data) {
        this.data = data;
    }
}
