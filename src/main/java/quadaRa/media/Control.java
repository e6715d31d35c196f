package quadaRa.media;

/**
 * Base type for objects that control the playing of media.
 */

public interface Control {

}
