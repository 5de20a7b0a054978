package keydata;

/**
 * One entry of a keys.KeyTables spec. A plain holder: nothing reads its contents.
 */
public class KeyEntry {
}
