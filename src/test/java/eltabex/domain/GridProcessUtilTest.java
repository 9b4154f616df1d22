/*
 * Checks how GridProcessUtil spreads enabled meshes over MPI processes for each level and run
 * kind, and how level names map back to levels. processes builds one util over the grids and
 * collects each mesh's process in list order. Along the way it checks that a mesh with a process
 * gets exactly 1 thread and a mesh without one gets null. The expected splits assume four
 * available processors.
 */
package eltabex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import eltabex.domain.GridProcessUtil.PREF;
import eltabex.io.fds.FDSRenderer.RENDER_ORIGIN;

// Surefire runs these with -XX:ActiveProcessorCount=4.
class GridProcessUtilTest
{
	/**
	 * Returns fresh grids, all of them enabled.
	 */
	private static List<Grid> makeGrids(int count)
	{
		List<Grid> grids = new ArrayList<>();
		for(int i = 0; i < count; ++i)
			grids.add(new Grid());
		return grids;
	}

	private static List<Integer> processes(List<Grid> grids, PREF level, RENDER_ORIGIN origin)
	{
		GridProcessUtil util = new GridProcessUtil(grids, level, origin);
		List<Integer> procs = new ArrayList<>();
		for(Grid g : grids) {
			Integer proc = util.getMPI_PROCESS(g);
			procs.add(proc);
			// Ties the thread count to the process: 1 when a process is given, null when not.
			assertEquals(proc == null ? null : 1, util.getNumThreads(g));
		}
		return procs;
	}

	@Test
	void basicSplitsTenMeshesOverFourProcesses()
	{
		// Ten meshes over four processes is 2 each with 2 left over, so the first two processes
		// take 3 and the last two take 2, in mesh order.
		assertEquals(Arrays.asList(0, 0, 0, 1, 1, 1, 2, 2, 3, 3), processes(makeGrids(10), PREF.BASIC, RENDER_ORIGIN.RUN_FDS_MPI));
	}

	@Test
	void optionsMapBackToLevels()
	{
		// An unknown name gives null, which CloudFDSExample checks before it goes on.
		assertEquals(Arrays.asList("None", "Basic"), GridProcessUtil.getOptions());
		assertEquals(PREF.NONE, GridProcessUtil.getPrefForString("None"));
		assertEquals(PREF.BASIC, GridProcessUtil.getPrefForString("Basic"));
		assertNull(GridProcessUtil.getPrefForString("Fast"));
	}

	@Test
	void disabledGridIsLeftOutAndEqualCountsGiveOneMeshEach()
	{
		List<Grid> grids = makeGrids(5);
		// With mesh 1 disabled, four enabled meshes meet four processes, so each gets one process
		// and the meshes after the gap shift down.
		grids.get(1).setEnabled(false);
		assertEquals(Arrays.asList(0, null, 1, 2, 3), processes(grids, PREF.BASIC, RENDER_ORIGIN.RUN_FDS_CLUSTER));
	}

	@Test
	void noProcessesForLevelNoneSerialRunsOrTooFewMeshes()
	{
		List<Integer> none = Arrays.asList(null, null, null, null, null, null);
		// Level NONE assigns nothing, even for a cloud run.
		assertEquals(none, processes(makeGrids(6), PREF.NONE, RENDER_ORIGIN.RUN_FDS_CLOUD));
		// A serial run assigns nothing, even at BASIC.
		assertEquals(none, processes(makeGrids(6), PREF.BASIC, RENDER_ORIGIN.RUN_FDS));
		// Three meshes, fewer than the four processes, also get no processes.
		assertEquals(none.subList(0, 3), processes(makeGrids(3), PREF.BASIC, RENDER_ORIGIN.RUN_FDS_CLOUD));
	}
}
