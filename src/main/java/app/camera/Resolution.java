/*
 * Holds a width and height, scales one size against another while keeping this size's aspect
 * ratio, and orders sizes by area.
 */
package app.camera;

public final class Resolution implements Comparable {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final Resolution fitWithin(Resolution resolution) {
        int otherHeight = resolution.height;
        int ownWidth = this.width;
        int otherWidth = resolution.width;
        int ownHeight = this.height;
        // Compares aspect ratios by cross-multiplying; the result keeps this ratio and covers the
        // other size. Example: 1920x1080 against 1080x1920 gives 3413x1920. Integer division
        // truncates, and a zero own dimension throws ArithmeticException.
        if (ownWidth * otherHeight <= otherWidth * ownHeight) {
            return new Resolution(otherWidth, (ownHeight * otherWidth) / ownWidth);
        }
        return new Resolution((ownWidth * otherHeight) / ownHeight, otherHeight);
    }

    public final Resolution scaleToFill(Resolution resolution) {
        int otherHeight = resolution.height;
        int ownWidth = this.width;
        int otherWidth = resolution.width;
        int ownHeight = this.height;
        // The opposite test: the result keeps this ratio and fits inside the other size. Example:
        // 1920x1080 against 1080x1920 gives 1080x607, truncated from 607.5.
        if (ownWidth * otherHeight >= otherWidth * ownHeight) {
            return new Resolution(otherWidth, (ownHeight * otherWidth) / ownWidth);
        }
        return new Resolution((ownWidth * otherHeight) / ownHeight, otherHeight);
    }

    @Override
    public final int compareTo(Object other) {
        Resolution resolution = (Resolution) other;
        int ownArea = this.height * this.width;
        int otherArea = resolution.height * resolution.width;
        // Sorts ascending by area, so 1280x720 comes before 1920x1080; different shapes with equal
        // area compare as 0 while equals still tells them apart.
        return otherArea < ownArea ? 1 : otherArea > ownArea ? -1 : 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && Resolution.class == other.getClass()) {
            Resolution resolution = (Resolution) other;
            if (this.width == resolution.width && this.height == resolution.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
