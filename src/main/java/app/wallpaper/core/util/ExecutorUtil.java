package app.wallpaper.core.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The worker threads for network requests and other blocking work.
 */
public class ExecutorUtil {

    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
