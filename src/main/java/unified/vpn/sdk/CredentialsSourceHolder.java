package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Holds current instance of {@link CredentialsSource}
 */
public class CredentialsSourceHolder {

    @Nullable
    private static volatile CredentialsSource credentialsSource;

    /**
     * Capacity one holds only the newest source that a getter has not yet picked up.
     */
    private static final BlockingQueue<CredentialsSource> BLOCKING_QUEUE = new ArrayBlockingQueue<>(1);

    @NonNull
    public CredentialsSource getCredentialsSource() {
        synchronized (CredentialsSourceHolder.class) {
            try {
                // The first read waits here until a source is set.
                if (credentialsSource == null) {
                    credentialsSource = BLOCKING_QUEUE.take();
                } else if (!BLOCKING_QUEUE.isEmpty()) {
                    // A source set since the last read replaces the cached one.
                    credentialsSource = BLOCKING_QUEUE.take();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // If the wait was interrupted before any source arrived, this throws
        // IllegalStateException.
        return checkCredentialsSource(credentialsSource);
    }

    public void setCredentialsSource(@NonNull CredentialsSource credentialsSource) {
        // Not the class monitor: a first read holds that while it waits for this add.
        synchronized (BLOCKING_QUEUE) {
            // Dropping the pending entry first keeps add from throwing on the full single-slot
            // queue, so the latest call wins; poll, as a getter may take the entry in between.
            if (!BLOCKING_QUEUE.isEmpty()) {
                BLOCKING_QUEUE.poll();
            }
            BLOCKING_QUEUE.add(credentialsSource);
        }
    }

    /**
     * Validates the given instance.
     *
     * @param credentialsSource instance to validate
     * @return instance of {@link CredentialsSource} if present
     * @throws IllegalStateException in case if there are no {@link CredentialsSource} provided
     */
    @NonNull
    private static CredentialsSource checkCredentialsSource(@Nullable CredentialsSource credentialsSource) {
        if (credentialsSource == null) {
            throw new IllegalStateException("Credentials source was not initiated. Call CredentialsContentProvider.setCredentialsSource(@NonNull final CredentialsSource credentialsSource) before using VPN service");
        }
        return credentialsSource;
    }
}
