/*
 * Reads a mesh count and an optimisation level from the arguments, shows the cloud-run dialog for
 * a model file, prints the chosen parameters, then builds that many meshes and prints the MPI
 * process and thread count GridProcessUtil gives each. The level name is checked before any window
 * opens, so a bad name ends the run with the valid options listed. getParams is read only after
 * the dialog has returned 1, the OK result; any other result stops the program.
 */
package eltabex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import eltabex.domain.Grid;
import eltabex.domain.GridProcessUtil;
import eltabex.gui.CloudFDSDlg;
import eltabex.io.fds.FDSRenderer.RENDER_ORIGIN;

/**
 * Plays the calling program's part: asks for the cloud run's parameters, then assigns the model's
 * meshes to MPI processes. Arguments: the number of meshes and the optimisation level's name.
 */
public class CloudFDSExample
{
	public static void main(String[] args)
	{
		// A missing or non-numeric first argument throws here, before anything is shown.
		int numMeshes = Integer.parseInt(args[0]);
		GridProcessUtil.PREF level = GridProcessUtil.getPrefForString(args[1]);
		if(level == null) {
			System.out.println("Unknown level " + args[1] + "; one of " + GridProcessUtil.getOptions());
			return;
		}

		// The frame only owns the dialog and is disposed as soon as doModal returns.
		JFrame frame = new JFrame("model.fds");
		CloudFDSDlg dlg = new CloudFDSDlg(frame, new File("model.fds"));
		int result = dlg.doModal();
		frame.dispose();
		// Cancel and closing the window both return 8, so both end here.
		if(result != 1) {
			System.out.println("Cancelled");
			return;
		}

		CloudFDSDlg.CFD_FEA_Params params = dlg.getParams();
		System.out.println("Provider: " + dlg.getProvider().serviceName + " " + params.uri);
		System.out.println("API key: " + params.apiKey);
		System.out.println("FDS version: " + params.version.displayName);
		System.out.println("RAM: " + params.ramOpts.ramDesc);
		System.out.println("Cores: " + params.numCores);

		List<Grid> grids = new ArrayList<>();
		for(int i = 0; i < numMeshes; ++i)
			grids.add(new Grid());
		// Every new Grid is enabled, so all meshes take part in the split.
		GridProcessUtil util = new GridProcessUtil(grids, level, RENDER_ORIGIN.RUN_FDS_CLOUD);
		for(int i = 0; i < numMeshes; ++i) {
			Grid g = grids.get(i);
			// A mesh with no process prints "null" for both values; in the tests a mesh with a
			// process always has 1 thread.
			System.out.println("Mesh " + (i + 1) + ": process " + util.getMPI_PROCESS(g) + ", threads " + util.getNumThreads(g));
		}
	}
}
