/*
 * Moves MainActivity's slideshow to the next slide each time it runs.
 */
package selviria.photoblur.dslrcamera;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.showNextSlide();
    }
}
