package app.editor.panels;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.tordevik.profilepic.database.AppDatabase;
import com.google.android.gms.internal.measurement.u1_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamDataLoader implements n3.c_2, o3.x_2, o3.m_2, r3.f0_2, u3.a_2,
        com.bumptech.glide.manager.n_2, b4.c_2, i4.b_2 {
    public int kind;

    /**
     * With no argument, kind is 18.
     */
    public StreamDataLoader() {
        this.kind = 18;
    }

    /**
     * Lazily creates one AppDatabase named "MyDatabase". instance is read again inside the lock,
     * so two racing callers build it only once.
     */
    public static AppDatabase getDatabase(Context context) {
        u1_2.f("context", context);
        AppDatabase database = AppDatabase.instance;
        if (database == null) {
            synchronized (AppDatabase.lock) {
                database = AppDatabase.instance;
                if (database == null) {
                    database = (AppDatabase) q9.v_2.a(context, AppDatabase.class, "MyDatabase").b();
                    AppDatabase.instance = database;
                }
            }
        }
        return database;
    }

    @Override
    public final void c(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public final void g(Throwable t) {
        // Kind 10 ignores the throwable. Every other kind rethrows it wrapped.
        switch (this.kind) {
            case 10:
                return;
            default:
                throw new RuntimeException("Request threw uncaught throwable", t);
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 28:
                return "com.google.android.datatransport.events";
            default: {
                // A null static instance is an error here, not a value to return.
                m4.a_2 instance = m4.a_2.f;
                if (instance == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance;
            }
        }
    }

    @Override
    public final o3.w_2 i(o3.b0_2 registry) {
        // Each kind returns a different loader factory. The default one wraps the o3.n_2 to
        // InputStream loader with argument 1.
        switch (this.kind) {
            case 12:
                return new o3.e_2(0, new h2.f_2(14, this));
            case 13:
                return new o3.g_2(0);
            case 15:
                return new o3.d0_2(registry.c(Uri.class, AssetFileDescriptor.class), 0);
            case 16:
                return new o3.d0_2(registry.c(Uri.class, InputStream.class), 0);
            default:
                return new o3.d0_2(registry.c(o3.n_2.class, InputStream.class), 1);
        }
    }

    @Override
    public final k3.e0_2 j(k3.e0_2 resource, i3.l_2 options) {
        // Turns the resource's buffer into a plain byte array resource.
        ByteBuffer buffer = ((h3.e_2) ((t3.c_2) resource.get()).q.a.a).d.asReadOnlyBuffer();
        AtomicReference bufferRef = a4.c_2.a;
        a4.b_2 safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new a4.b_2(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // reuse the backing array only when it covers the whole buffer
        if (safeArray != null && safeArray.b == 0 && safeArray.c == safeArray.a.length) {
            bytes = buffer.array();
        } else {
            // Copies through another read-only view, so resetting it to position 0 leaves the
            // source buffer alone. For example, a limit of 1024 gives a 1024-byte array.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
        }
        return new r3.a0_2(bytes);
    }

    @Override
    public final void l(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        AssetFileDescriptor descriptor = (AssetFileDescriptor) data;
        // An asset descriptor can cover a slice of a larger file, so the start offset and length
        // have to be passed along with the descriptor.
        mediaMetadataRetriever.setDataSource(
                descriptor.getFileDescriptor(),
                descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public final void p(MediaExtractor mediaExtractor, Object data) throws IOException {
        AssetFileDescriptor file = (AssetFileDescriptor) data;
        mediaExtractor.setDataSource(file.getFileDescriptor()
                , file.getStartOffset()
                , file.getLength());
    }

    public StreamDataLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final Object h(File file) throws FileNotFoundException {
        // Throws FileNotFoundException when the file cannot be opened. The caller closes the
        // stream through c().
        return new FileInputStream(file);
    }
}
