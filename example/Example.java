/*
 * Starts a thread that reads the holder's source, then sets one anonymous source per argument and
 * prints what the reader got and what a later read returns. With no arguments the reader is
 * interrupted instead, and its failure comes back wrapped in an ExecutionException.
 */
import unified.vpn.sdk.CredentialsSource;
import unified.vpn.sdk.CredentialsSourceHolder;
import unified.vpn.sdk.credentials.BuildConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Sets each name given as a {@link CredentialsSource} while a reader waits for the first one.
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        System.out.println("credentials " + BuildConfig.VERSION_NAME);
        CredentialsSourceHolder holder = new CredentialsSourceHolder();
        FutureTask<CredentialsSource> read = new FutureTask<>(holder::getCredentialsSource);
        Thread reader = new Thread(read);
        reader.start();
        for (String name : args) {
            holder.setCredentialsSource(new CredentialsSource() {
                @Override
                public String toString() {
                    // The source prints as its argument, so the output shows which set each read
                    // saw.
                    return name;
                }
            });
        }
        if (args.length == 0) {
            // Nothing was set, so the interrupt is what ends the reader's wait instead of leaving
            // read.get() blocked.
            reader.interrupt();
        }
        try {
            System.out.println("waiting reader got: " + read.get());
            System.out.println("read after the last set: " + holder.getCredentialsSource());
        } catch (ExecutionException e) {
            // The cause is whatever getCredentialsSource threw inside the reader thread.
            System.out.println("no source: " + e.getCause().getMessage());
        }
    }
}
