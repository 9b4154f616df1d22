/*
 * Decides which MPI process each enabled grid runs on when the render origin is a cloud, cluster
 * or MPI run. The constructor filters the grids and builds a grid-to-process map once. The two
 * getters only read that map, so a grid that was never mapped yields null from both.
 */
package eltabex.domain;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import eltabex.Intl;
import eltabex.io.fds.FDSRenderer.RENDER_ORIGIN;

public class GridProcessUtil {
		
	public  enum PREF{
		NONE(Intl.intl("None")),
		BASIC(Intl.intl("Basic"));
		
		private final String displayName;
		
		PREF(String displayName){
			this.displayName = displayName;
		}
		
		public String getDisplayName() {
			return displayName;
		}
	}
	
	/**
	 * Matches the localized display name, not the enum constant name. Returns null when nothing
	 * matches; name must not be null because equals is called on it.
	 */
	public static PREF getPrefForString(String name) {
		for( PREF p : PREF.values()) {
			if(name.equals(p.getDisplayName()))
				return p;
		}
		
		return null;
	}
	
	public static Collection<String> getOptions(){
		return Arrays.asList(new String[] {PREF.NONE.getDisplayName(), PREF.BASIC.getDisplayName()});
	}

	private Collection<Grid> d_grids;
	private final PREF d_optimizationLevel;
	private Map<Grid, Integer> d_gridToProcMap;
	private final RENDER_ORIGIN d_writeOrigin;
	
	public GridProcessUtil(Collection<Grid> grids, PREF optimzationLevel, RENDER_ORIGIN origin) {
		d_optimizationLevel = optimzationLevel;
		d_writeOrigin = origin;
		// Only enabled grids are kept, so disabled grids count toward neither the mesh total nor
		// any process.
		this.d_grids = grids.stream().filter(g -> g.isEnabled()).collect(Collectors.toList());

		initializeLookup(optimzationLevel);
	}
	
	@Nullable // notice null could be valid
	public Integer getMPI_PROCESS(Grid g) {	
		return d_gridToProcMap.get(g);	
	}

	@Nullable // notice null could be valid
	public Integer getNumThreads(Grid g) {
		// Every mapped grid is given exactly one thread.
		if(d_gridToProcMap.containsKey(g))
			return 1;

		return null;
	}

	private void initializeLookup(PREF level){	
		d_gridToProcMap = new HashMap<>();
		// Any other origin leaves the map empty.
		if( ! (d_writeOrigin.equals(RENDER_ORIGIN.RUN_FDS_CLOUD) || d_writeOrigin.equals(RENDER_ORIGIN.RUN_FDS_CLUSTER) || d_writeOrigin.equals(RENDER_ORIGIN.RUN_FDS_MPI)) )
			return;

		int numMeshes = d_grids.size();
		int numCores = getNumCores();
		// do nothing if num-meshes < num-cores
		if(numMeshes < numCores)
			return;		
		
		if(level.equals(PREF.BASIC)) {
			// For example, 7 meshes on 3 cores gives meshesPerCore 2 and 1 leftover. The first
			// process takes an extra mesh, so processes 0, 1 and 2 hold 3, 2 and 2 meshes, and no
			// two counts differ by more than one.
			int meshesPerCore = numMeshes / numCores;
			int leftoverMeshes = numMeshes % numCores;
			int remainingRollovers = leftoverMeshes;
			
			int currProcCount = 0;
			int currProc = 0;
			boolean addOneMore = false;
			for(Grid g : d_grids) {
				d_gridToProcMap.put(g, currProc);
				++currProcCount;
				
				// When the quota is reached while leftovers remain, the current process takes one
				// extra mesh before moving to the next one.
				if(!addOneMore && currProcCount == meshesPerCore && remainingRollovers > 0) {
					addOneMore = true;
					--remainingRollovers;
					continue;
				}else if(currProcCount >= meshesPerCore) {
					++currProc;
					currProcCount = 0;
					addOneMore = false;
				}
				
			}
			
		}
	}

	private int getNumCores() {
		// Uses the local machine's processor count, even for cloud or cluster origins.
		return Runtime.getRuntime().availableProcessors();
	}


}
