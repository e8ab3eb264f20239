// Stand-in of GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2): the info code its exo player reports for a position discontinuity.
package tv.danmaku.ijk.media.exo2;

public final class IjkExo2MediaPlayer {
    public static final int ON_POSITION_DISCOUNTINUITY = 10100;

    private IjkExo2MediaPlayer() {
    }
}
