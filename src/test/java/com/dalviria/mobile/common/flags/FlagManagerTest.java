/*
 * Tests a FlagManager whose listener runs once every created flag is settled. A field counts how
 * often the listener runs. The second test shows that the listener may close the manager from
 * inside its own callback.
 */
package com.dalviria.mobile.common.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The flags the splash waits on before it opens home. */
public class FlagManagerTest {
    private int mCompletions;

    @Test
    public void aClearedFlagKeepsTheIndicesOfTheOthersAndStopsRunning() {
        FlagManager flags = new FlagManager(() -> mCompletions++);
        int first = flags.createFlag();
        int second = flags.createFlag();
        int third = flags.createFlag();
        // First is cleared and third is set, but second is still running, so the listener must not
        // have run. Only settling second brings the count to 1.
        flags.clearFlag(first);
        flags.setFlag(third);
        assertFalse(flags.isFlagRunning(first));
        assertTrue(flags.isFlagRunning(second));
        assertFalse(flags.isFlagRunning(third));
        assertEquals(0, mCompletions);

        flags.setFlag(second);
        assertEquals(1, mCompletions);
    }

    @Test
    public void aListenerMayCloseTheManagerWhenTheLastFlagIsCleared() {
        final FlagManager[] flags = new FlagManager[1];
        // The array lets the lambda reach the manager it is passed to, before the element is
        // assigned.
        flags[0] = new FlagManager(() -> flags[0].close());
        int first = flags[0].createFlag();
        flags[0].setFlag(flags[0].createFlag());
        flags[0].clearFlag(first);
        assertFalse(flags[0].isFlagRunning());
    }
}
