/*
 * Wraps each image source, inverted, in an ImageBinarizer, with no reader passed to the base
 * class.
 */
package app.camera;

import app.binarize.ImageBinarizer;
import app.image.ImageSource;
import app.image.InvertedSource;

public final class RawStreamFactory extends StreamFactory {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k_2 wrapStream(ImageSource source) {
        return new com.google.crypto.tink.shaded.protobuf.k_2(new ImageBinarizer(new InvertedSource(source)));
    }

    protected RawStreamFactory() {
        super(null);
    }
}
