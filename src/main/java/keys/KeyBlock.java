/*
 * Holds a version number and three short arrays as a KeySpec value. The constructor stores the
 * given arrays and the getters return those same arrays, so changes made through either side are
 * shared.
 */
package keys;

import java.security.spec.KeySpec;

public class KeyBlock implements KeySpec {
    private int version;
    private short[][] tables;
    private short[][] keys;
    private short[] nonce;

    public KeyBlock(int version, short[][] tables, short[][] keys, short[] nonce) {
        this.version = version;
        this.tables = tables;
        this.keys = keys;
        this.nonce = nonce;
    }

    public short[][] getTables() {
        return tables;
    }

    public short[] getNonce() {
        return nonce;
    }

    public short[][] getKeys() {
        return keys;
    }

    public int getVersion() {
        return version;
    }
}
