/*
 * Groups six arrays, four of shorts, one of ints and one of KeyEntry, into a KeySpec value built
 * once by the constructor. No copies are made: each getter returns the very array passed in, so
 * callers share that data and can change it.
 */
package keys;

import java.security.spec.KeySpec;

import keydata.KeyEntry;

public class KeyTables implements KeySpec {
    private short[][] blocks;
    private short[] vector;
    private short[][] rows;
    private short[] mask;
    private int[] indices;
    private KeyEntry[] entries;

    public KeyTables(short[][] blocks, short[] vector, short[][] rows, short[] mask, int[] indices, KeyEntry[] entries) {
        this.blocks = blocks;
        this.vector = vector;
        this.rows = rows;
        this.mask = mask;
        this.indices = indices;
        this.entries = entries;
    }

    public short[] getVector() {
        return vector;
    }

    public short[] getMask() {
        return mask;
    }

    public short[][] getBlocks() {
        return blocks;
    }

    public short[][] getRows() {
        return rows;
    }

    public KeyEntry[] getEntries() {
        return entries;
    }

    public int[] getIndices() {
        return indices;
    }
}
