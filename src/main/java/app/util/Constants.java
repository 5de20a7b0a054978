package app.util;

public interface Constants {
    
    /**
     * Interface fields are implicitly public static final; 0x101 is 257.
     */
    Integer VALUE = 0x101;
    
    
}
