package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs onPreExecute on the calling (main) thread, doInBackground on a worker thread, then
 * onPostExecute with its result on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Result result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        });
        return this;
    }
}
