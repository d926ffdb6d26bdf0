package app.editor.panels;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * One class serves many roles; kind picks the behaviour in each switch. Methods without a switch
 * act the same for every kind.
 */
public final class DataHandler implements b4.a_2, m3.a_2, n3.c_2, o3.x_2, i3.c_2, o3.m_2, r3.p_2, r3.f0_2, i3.o_2,
        com.bumptech.glide.manager.g_2, com.bumptech.glide.manager.f_2, i4.b_2 {
    public final int kind;

    /**
     * Closes the descriptor, which is the owner's job once the data is done with.
     */
    @Override
    public final void c(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    /**
     * Returns false instead of throwing when writing fails. The failure is logged only when the
     * tag is loggable at the matching level.
     */
    @Override
    public final boolean f(Object data, File file, i3.l_2 options) {
        boolean success = true;
        switch (kind) {
            case 13: {
                ByteBuffer buffer = (ByteBuffer) data;
                try {
                    a4.c_2.d(buffer, file);
                } catch (IOException exception) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", exception);
                    }
                    success = false;
                }
                return success;
            }
            default: {
                // Every kind other than 13 expects a resource wrapper. Its buffer is written
                // through a read-only view, so the write moves only the view's position.
                t3.c_2 target = (t3.c_2) ((k3.e0_2) data).get();
                try {
                    a4.c_2.d(((h3.e_2) target.q.a.a).d.asReadOnlyBuffer(), file);
                } catch (IOException exception) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
                    }
                    success = false;
                }
                return success;
            }
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 28:
                // Kind 28 builds a new single-thread executor on every call. Other kinds return
                // the same static value.
                return new j2.b_2(1, Executors.newSingleThreadExecutor());
            default:
                return m4.n_2.t;
        }
    }

    @Override
    public final o3.w_2 i(o3.b0_2 registry) {
        switch (this.kind) {
            case 12:
                // Kind 12 passes this handler into the factory. Kind 16 builds on the Uri to
                // ParcelFileDescriptor loader taken from the registry.
                return new o3.e_2(0, new d9.e_2(16, this));
            case 16:
                return new o3.d0_2(registry.c(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new o3.h0_2(registry.c(o3.n_2.class, InputStream.class));
        }
    }

    @Override
    public final Object k() {
        switch (this.kind) {
            case 9:
                // A new object is returned on every call, never a shared one.
                return new k3.d0_2();
            default:
                return new ArrayList();
        }
    }

    @Override
    public final void l(MediaMetadataRetriever retriever, Object data) {
        switch (this.kind) {
            case 19: {
                ByteBuffer buffer = (ByteBuffer) data;
                // Kind 19 feeds a ByteBuffer through a wrapper. Every other kind reads the whole
                // file behind a ParcelFileDescriptor.
                retriever.setDataSource(new r3.e0_2(buffer));
                return;
            }
            default:
                retriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
                return;
        }
    }

    @Override
    public final void p(MediaExtractor mediaExtractor, Object data) throws IOException {
        switch (this.kind) {
            case 19: {
                ByteBuffer byteBuffer = (ByteBuffer) data;
                // Same split as l(): a ByteBuffer for kind 19, a ParcelFileDescriptor for
                // everything else.
                mediaExtractor.setDataSource(new r3.e0_2(byteBuffer));
                return;
            }
            default:
                mediaExtractor.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
                return;
        }
    }

    public DataHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void b(i3.i_2 key, k3.k_2 callback) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e(com.bumptech.glide.manager.h_2 requestManager) {
        // Forwards to the request manager's l().
        requestManager.l();
    }

    @Override
    public final void g(Throwable t) {
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    }

    @Override
    public final Object h(File file) throws FileNotFoundException {
        // The returned descriptor belongs to the caller and is released by c().
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final int j(i3.l_2 options) {
        return 1;
    }

    @Override
    public final void m(Bitmap bitmap, l3.c_2 pool) {
    }

    @Override
    public final void n(com.bumptech.glide.manager.h_2 requestManager) {
    }

    @Override
    public final File o(i3.i_2 key) {
        // Always returns null for every key.
        return null;
    }

    @Override
    public final void q() {
    }
}
