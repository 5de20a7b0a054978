package app.util;

public interface Constants {
    
    /**
     * The adapter payload that rebinds an order row in place.
     */
    Integer PAYLOAD_REBIND = 0x101;
    
    
}
