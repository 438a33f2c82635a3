package enhance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the enhance server, which is not available here: enlarges the image by the zoom
 * factor on this machine and writes the output as a PNG into the given folder.
 */
public final class EnhanceServer {
    private final File outputDir;

    public EnhanceServer(File outputDir) {
        this.outputDir = outputDir;
    }

    public String enhance(String path, int zoomFactor) {
        Bitmap input = BitmapFactory.decodeFile(path);
        Bitmap output = Bitmap.createScaledBitmap(input, input.getWidth() * zoomFactor,
                input.getHeight() * zoomFactor, true);
        File file = new File(outputDir, "enhanced_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }
}
