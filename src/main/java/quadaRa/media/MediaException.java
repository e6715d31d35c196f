package quadaRa.media;

/**
 * A <code>MediaException</code> is thrown during operations on the
 * media facility that cannot be recovered.
 */
public class MediaException extends java.lang.Exception {
	private static final long serialVersionUID = 1L;

	/**
     * Constructs new <code>MediaException</code> with no
     * detailed message.
     */
    public MediaException() {
    }


    /**
     * Constructs new <code>MediaException</code> with the
     * specified detailed message.
     *
     * @param   s   detailed description of the exception.
     */
    public MediaException(String s) {
        // Passes the message to Exception so getMessage() returns it; the no-argument constructor
        // leaves it null.
        super(s);
    }
}
