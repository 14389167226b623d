/*
 * Loads the slideshow image on MainActivity each time it runs.
 */
package selviria.photoblur.dslrcamera;

class StartupRunnable implements Runnable {
    final MainActivity activity;

    StartupRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.loadSlideImage();
    }
}
