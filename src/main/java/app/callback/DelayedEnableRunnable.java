/*
 * Turns the update button of the EditDownlineActivity back on, reaching it through the
 * RequestCallback's owner, which must be an EditDownlineClickListener; both kinds do the same.
 */
package app.callback;

public final class DelayedEnableRunnable implements Runnable {
     public final int kind;
     public final RequestCallback owner;

     public DelayedEnableRunnable(RequestCallback requestCallback, int i) {
          this.kind = i;
          this.owner = requestCallback;
     }

     @Override
     public final void run() {
          int i = this.kind;
          RequestCallback requestCallback = this.owner;
          switch (i) {
               case 0:
                    ((EditDownlineClickListener) requestCallback.owner).activity.updateButton.setEnabled(true);
                    return;
               default:
                    ((EditDownlineClickListener) requestCallback.owner).activity.updateButton.setEnabled(true);
                    return;
          }
     }
}
