/*
 * Wraps a pending bitmap load as a Callable: call() hands the stored loader and payload to one of
 * two static DataSourceBitmapLoader helpers, picked by lambdaId.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable {
    public final int lambdaId;
    public final DataSourceBitmapLoader loader;
    public final Object payload;

    public BitmapLoadTask(DataSourceBitmapLoader dataSourceBitmapLoader, Object obj, int i) {
        this.lambdaId = i;
        this.loader = dataSourceBitmapLoader;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Id 0 expects a byte[] payload; every other id expects a Uri.
        switch (this.lambdaId) {
            case 0:
                return DataSourceBitmapLoader.a(this.loader, (byte[]) this.payload);
            default:
                return DataSourceBitmapLoader.c(this.loader, (Uri) this.payload);
        }
    }
}
