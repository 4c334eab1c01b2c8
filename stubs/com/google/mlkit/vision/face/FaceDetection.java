// Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served):
// FaceDetection.getClient(options) gives a detector whose process(image) finds faces by a plain
// rule instead of a model, so the app's own no-face and face-found paths both run.
//
// The rule: the image is sampled on a grid (every 1/64 of its shorter side with
// PERFORMANCE_MODE_ACCURATE, 1/32 otherwise). It holds one face when
//   1. at least 20 % of the samples in its central region (the middle half across and down) are
//      skin-toned (R > 95, G > 40, B > 20, max - min > 15, |R - G| > 15, R > G and R > B), and
//   2. the image is not one flat colour (two samples differ by more than 24 in some channel).
// The face's bounding box spans the skin-toned samples of the central region; a box narrower than
// the options' minFaceSize share of the image width is no face. Otherwise the list is empty.
// Bitmap, YUV_420_888 Image and NV21 buffer inputs are read; the answer comes as a completed Task,
// as ML Kit's would once its detection finished.
package com.google.mlkit.vision.face;

import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;

import app.face.model.Face;
import app.face.model.FaceDetector;
import app.face.model.FaceDetectorOptions;
import app.vision.image.InputImage;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new RuleFaceDetector(options);
    }

    static final class RuleFaceDetector implements FaceDetector {
        private final FaceDetectorOptions options;
        private volatile boolean closed;

        RuleFaceDetector(FaceDetectorOptions options) {
            this.options = options;
        }

        @Override
        public Task<List<Face>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
            }
            try {
                return Tasks.forResult(detect(image));
            } catch (RuntimeException e) {
                return Tasks.forException(new MlKitException(MlKitException.INTERNAL, "Face detection failed", e));
            }
        }

        private List<Face> detect(InputImage image) {
            int width = image.width;
            int height = image.height;
            if (width <= 0 || height <= 0) {
                return Collections.emptyList();
            }
            int divisions = options.performanceMode == FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE ? 64 : 32;
            int step = Math.max(1, Math.min(width, height) / divisions);
            int left = width / 4, right = width - width / 4, top = height / 4, bottom = height - height / 4;
            int first = Integer.MIN_VALUE;
            boolean varied = false;
            int central = 0, skin = 0;
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
            for (int y = 0; y < height; y += step) {
                for (int x = 0; x < width; x += step) {
                    int rgb = rgbAt(image, x, y);
                    if (first == Integer.MIN_VALUE) {
                        first = rgb;
                    } else if (!varied && differs(first, rgb)) {
                        varied = true;
                    }
                    if (x >= left && x < right && y >= top && y < bottom) {
                        central++;
                        if (isSkin(rgb)) {
                            skin++;
                            minX = Math.min(minX, x);
                            minY = Math.min(minY, y);
                            maxX = Math.max(maxX, x);
                            maxY = Math.max(maxY, y);
                        }
                    }
                }
            }
            if (!varied || central == 0 || skin * 5 < central) {
                return Collections.emptyList();
            }
            Rect box = new Rect(minX, minY, Math.min(width, maxX + step), Math.min(height, maxY + step));
            if (box.width() < options.minFaceSize * width) {
                return Collections.emptyList();
            }
            List<Face> faces = new ArrayList<>();
            faces.add(new Face(box));
            return faces;
        }

        private static boolean differs(int a, int b) {
            return Math.abs(Color.red(a) - Color.red(b)) > 24
                    || Math.abs(Color.green(a) - Color.green(b)) > 24
                    || Math.abs(Color.blue(a) - Color.blue(b)) > 24;
        }

        private static boolean isSkin(int rgb) {
            int r = Color.red(rgb), g = Color.green(rgb), b = Color.blue(rgb);
            int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
        }

        private static int rgbAt(InputImage image, int x, int y) {
            if (image.bitmap != null) {
                return image.bitmap.getPixel(x, y);
            }
            Image.Plane[] planes = image.getPlanes();
            if (planes != null) {
                int luma = unsigned(planes[0].getBuffer(), y * planes[0].getRowStride() + x * planes[0].getPixelStride());
                int chroma1 = (y / 2) * planes[1].getRowStride() + (x / 2) * planes[1].getPixelStride();
                int chroma2 = (y / 2) * planes[2].getRowStride() + (x / 2) * planes[2].getPixelStride();
                return yuvToRgb(luma, unsigned(planes[1].getBuffer(), chroma1), unsigned(planes[2].getBuffer(), chroma2));
            }
            ByteBuffer nv21 = image.buffer;
            int frame = image.width * image.height;
            int vu = frame + (y / 2) * image.width + (x / 2) * 2;
            return yuvToRgb(unsigned(nv21, y * image.width + x), unsigned(nv21, vu + 1), unsigned(nv21, vu));
        }

        private static int unsigned(ByteBuffer buffer, int index) {
            return buffer.get(index) & 0xFF;
        }

        private static int yuvToRgb(int luma, int u, int v) {
            float yf = luma, uf = u - 128, vf = v - 128;
            int r = clamp(Math.round(yf + 1.402f * vf));
            int g = clamp(Math.round(yf - 0.344f * uf - 0.714f * vf));
            int b = clamp(Math.round(yf + 1.772f * uf));
            return Color.rgb(r, g, b);
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            // Detection runs in-process; no optional Play services module is needed.
            return new Feature[0];
        }
    }
}
