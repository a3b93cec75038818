/*
 * Checks the holder's behaviour: an interrupted read before any set throws, an uninterrupted read
 * blocks until a set, and sets through any instance are seen by all, with the last one winning.
 */
package unified.vpn.sdk;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertSame;

/**
 * The holder's state is static: the first two tests need nothing set yet, so the names keep this order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CredentialsSourceHolderTest {

    @Test(expected = IllegalStateException.class)
    public void test1InterruptedReadWithNothingSetThrows() {
        // The interrupt is already pending when the read starts, so with nothing set the read is
        // expected to throw rather than wait.
        Thread.currentThread().interrupt();
        new CredentialsSourceHolder().getCredentialsSource();
    }

    @Test(timeout = 5000)
    public void test2FirstReadWaitsForSet() throws Exception {
        FutureTask<CredentialsSource> read = new FutureTask<>(new CredentialsSourceHolder()::getCredentialsSource);
        Thread reader = new Thread(read);
        // A daemon thread cannot keep the JVM alive if the test fails and leaves it blocked.
        reader.setDaemon(true);
        reader.start();
        // Spinning until the reader is parked makes the set below happen during a blocked read,
        // not before it.
        while (reader.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        CredentialsSource source = new CredentialsSource() { };
        // A different instance does the set and the reader still receives it.
        new CredentialsSourceHolder().setCredentialsSource(source);
        assertSame(source, read.get());
    }

    @Test(timeout = 5000)
    public void test3HoldsAndReplacesSource() {
        CredentialsSourceHolder holder = new CredentialsSourceHolder();
        CredentialsSource first = new CredentialsSource() { };
        CredentialsSource second = new CredentialsSource() { };
        holder.setCredentialsSource(first);
        holder.setCredentialsSource(second);
        assertSame(second, holder.getCredentialsSource());
        assertSame(second, holder.getCredentialsSource());
        // Setting through another holder replaces what this holder returns.
        new CredentialsSourceHolder().setCredentialsSource(first);
        assertSame(first, holder.getCredentialsSource());
    }
}
