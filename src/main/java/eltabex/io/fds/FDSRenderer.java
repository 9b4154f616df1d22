package eltabex.io.fds;

public class FDSRenderer
{
	/**
	 * What the FDS input is written for: a plain serial run, or one of the MPI-style runs.
	 */
	public enum RENDER_ORIGIN{
		RUN_FDS,
		RUN_FDS_MPI,
		RUN_FDS_CLUSTER,
		RUN_FDS_CLOUD
	}
}
