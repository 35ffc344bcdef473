/*
 * Posted after a delay to clear a TripViewHolder's click lock, so its save button works again.
 */
package app.adapter;

public class ResetLockRunnable implements Runnable {
    public final TripAdapter.TripViewHolder holder;

    public ResetLockRunnable(TripAdapter.TripViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setClickLocked(false);
    }
}
