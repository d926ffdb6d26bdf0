/*
 * Stand-in for UCropActivity of the uCrop library (com.yalantis.ucrop). The only uCrop on the
 * registries reached here (2.2.0) is built on the old support library, so its activity cannot even
 * be loaded beside AndroidX. Written from the app's caller (app.core.PrepareCropTask).
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A crop screen without a screen: it keeps the whole image, fits it in the asked maximum size,
 * writes it to the output uri in the asked format and returns as uCrop does (RESULT_OK with
 * "com.yalantis.ucrop.OutputUri", or 96 with the throwable under "com.yalantis.ucrop.Error").
 */
public class UCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot decode " + input);
            int maxX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
            int maxY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);
            float scale = maxX > 0 && maxY > 0
                    ? Math.min(1f, Math.min(maxX / (float) bitmap.getWidth(), maxY / (float) bitmap.getHeight())) : 1f;
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            String format = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
            bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90), out);
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (IOException | RuntimeException e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
