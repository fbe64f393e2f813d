/*
 * Pins GasState's rates with fixed steps. While running, 0.1 s fills 0.5 and another 0.2 s caps
 * the level at 1. After reset, 0.3 s and then 0.55 s drain it to 0.7 and 0.15, one unit a second.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GasStateTest {

	@Test
	public void levelFillsWhileRunningDrainsAfterAndSnapsToZero() {
		GasState gas = new GasState();
		gas.state = GasState.STATE_RUNNING;
		gas.update(0.1f);
		assertEquals(0.5f, gas.getLevel(), 1e-5f);
		gas.update(0.2f);
		assertEquals(1f, gas.getLevel(), 1e-5f);

		gas.reset();
		gas.update(0.3f);
		assertEquals(0.7f, gas.getLevel(), 1e-5f);
		gas.update(0.55f);
		assertEquals(0.15f, gas.getLevel(), 1e-5f);
		// This step would leave 0.05, yet exactly 0 is expected, hence the zero tolerance.
		gas.update(0.1f);
		assertEquals(0f, gas.getLevel(), 0f);
	}
}
