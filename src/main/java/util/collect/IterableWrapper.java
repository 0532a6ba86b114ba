/*
 * Pairs a source sequence with an element mapper and stores nothing else; each iterator call
 * builds a new l1_2 around this wrapper, giving it both fields.
 */
package util.collect;

import androidx.datastore.preferences.protobuf.l1_2;

import callback.LoaderCallback;

import java.util.Iterator;

import mapper.ElementMapper;
import sequence.SourceSequence;

public final class IterableWrapper implements ItemSequence {
    public final LoaderCallback transform;
    public final ItemSequence source;

    public IterableWrapper(SourceSequence sequence, ElementMapper transformer) {
        source = sequence;
        transform = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new l1_2(this);
    }
}
