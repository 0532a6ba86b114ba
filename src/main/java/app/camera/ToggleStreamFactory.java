/*
 * Wraps each image source in an ImageBinarizer, switching between the inverted and plain source
 * from one call to the next, so repeated calls try both.
 */
package app.camera;

import app.binarize.ImageBinarizer;
import app.image.FrameReader;
import app.image.ImageSource;
import app.image.InvertedSource;

public final class ToggleStreamFactory extends StreamFactory {
    /**
     * Starts true, so calls return inverted, plain, inverted in turn; all callers of one instance
     * share this sequence.
     */
    public boolean alternate = true;

    public ToggleStreamFactory(FrameReader reader) {
        super(reader);
    }

    // Alternates between the inverted and the plain image on each call.
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k_2 wrapStream(ImageSource source) {
        if (this.alternate) {
            this.alternate = false;
            return new com.google.crypto.tink.shaded.protobuf.k_2(new ImageBinarizer(new InvertedSource(source)));
        }
        this.alternate = true;
        return new com.google.crypto.tink.shaded.protobuf.k_2(new ImageBinarizer(source));
    }
}
