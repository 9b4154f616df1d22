/*
 * A modal Swing dialog that collects cloud run settings: provider, API key, FDS version, core
 * count and memory profile. The constructor lays out labels, combos and a text field, then
 * preselects a version and fills the key from saved preferences. After doModal, callers read the
 * individual getters or getParams, which bundles the current selections into an immutable value.
 * The key is written back to preferences only when the dialog returns 1.
 */
package eltabex.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import eltabex.Intl;
import eltabex.PyroPrefs;
import eltabex.EltaBex;

import thunderheadeng.gui.guiComboBox;
import thunderheadeng.gui.guiDialog;
import thunderheadeng.gui.guiLabel;
import thunderheadeng.gui.guiPanel;
import thunderheadeng.gui.guiTextField;

public class CloudFDSDlg extends guiDialog
{
	static final long serialVersionUID=1L;
	
	public  enum CLOUD_PROVIDERS{
		CFD_FEA("CFD FEA SERVICE SRL", "https://cloud.cfdfeaservice.it");	
		
		public final String serviceName;
		public final String URI;
		CLOUD_PROVIDERS(String serviceName, String URI){
			this.serviceName = serviceName;
			this.URI = URI;
		}
	}
	
	public enum FDS_VERS{
		FDS_6_3_0("fds6.3.0"),
		FDS_6_7_0("fds6.7.0"),
		FDS_6_7_1("fds6.7.1");
		
		public final String displayName;
		FDS_VERS(String displayName){
			this.displayName = displayName;
		}
	}
	
	public enum RAM_OPTS{
	    STANDARD("standard"),
	    HIGHCPU("highcpu"),
	    HIGHMEM("highmem");
		
		public final String ramDesc;
		RAM_OPTS(String ramDesc){
			this.ramDesc = ramDesc;
		}
	}
	
	// utility class to package all params together
	public static class CFD_FEA_Params{
		public final FDS_VERS version;
		public final RAM_OPTS ramOpts;
		public final int numCores;
		public final String uri;
		public final String apiKey;
		
		public CFD_FEA_Params(String apiKey, FDS_VERS vers, RAM_OPTS ram, int cores) {
			this.apiKey = apiKey;
			this.version = vers;
			this.ramOpts = ram;
			this.numCores = cores;
			// The URI always comes from the sole CLOUD_PROVIDERS constant, not from the provider
			// selected in the dialog.
			this.uri = CLOUD_PROVIDERS.CFD_FEA.URI;
		}
	}
	
	/**
	 * These are the core counts offered in the combo, in display order: powers of two up to 64,
	 * then 96.
	 */
	private static Collection<Integer> s_cpuOpts = new ArrayList<>();
	static {
		s_cpuOpts.add(1);
		s_cpuOpts.add(2);
		s_cpuOpts.add(4);
		s_cpuOpts.add(8);
		s_cpuOpts.add(16);
		s_cpuOpts.add(32);
		s_cpuOpts.add(64);
		s_cpuOpts.add(96);
	}

	private final guiComboBox<CLOUD_PROVIDERS> d_cloudServCombo = new guiComboBox<>(CLOUD_PROVIDERS.values());
	private final guiTextField d_apiKeyField = new guiTextField();
	private final guiComboBox<FDS_VERS> d_fdsVerCombo = new guiComboBox<>(FDS_VERS.values());
	private final guiComboBox<RAM_OPTS> d_ramCombo = new guiComboBox<>(RAM_OPTS.values());
	/**
	 * Each combo is filled at field initialization, so its items follow declaration or insertion
	 * order.
	 */
	private final guiComboBox<Integer> d_cpuCombo = new guiComboBox<>(s_cpuOpts);
	private final File d_outfile;

	public CloudFDSDlg(JFrame owner, final File outFile)
	{
		super(owner, Intl.intl("Cloud FDS Parameters"), 9);
		
		d_outfile = outFile;
		
		guiPanel panel = getDialogPane();
		// Sets four columns of width 100. The 23 gap between the second and third rows separates
		// the provider and key rows from the run settings.
		panel.setLayout(new MigLayout("","[100][100][100][100]","[][]23[][][]"));

		panel.add(new guiLabel(Intl.intl("Cloud Provider:")));
		panel.add(d_cloudServCombo, "growx, wrap");
		panel.add(new guiLabel(Intl.intl("API Key:")));
		// The key field spans the three columns after its label, filling the rest of that row.
		panel.add(d_apiKeyField, "span 3, growx, wrap");

		panel.add(new guiLabel(Intl.intl("FDS Version:")));
		panel.add(d_fdsVerCombo, "growx, wrap");
		
		panel.add(new guiLabel(Intl.intl("Number of Cores:")));
		panel.add(d_cpuCombo, "growx, wrap");

		panel.add(new guiLabel(Intl.intl("Ram Options:")));
		panel.add(d_ramCombo, "growx, wrap");

		// Runs after all components are added. A saved key replaces the empty text field.
		initDefaults();
	}

	private void initDefaults(){
		this.d_fdsVerCombo.setSelectedItem(FDS_VERS.FDS_6_7_1);
		this.d_apiKeyField.setValue(PyroPrefs.getString(PyroPrefs.FDSFEA_ApiKey));
	}
	
	// Ask user to fill out the parameters
	// Return ok/cancel
	@Override
	public int doModal()
	{
		int result = super.doModal();

		// if ok is pressed, store the apiKey
		if(result == 1) {
			// Only the key is remembered. The version is reset by initDefaults, and cores and
			// memory are not saved here.
			EltaBex.setPref(PyroPrefs.FDSFEA_ApiKey, this.d_apiKeyField.getValue(), false);
		}
		
		return result;
	}

	public CLOUD_PROVIDERS getProvider() {
		return d_cloudServCombo.getSelectedItem();
	}
	
	public FDS_VERS getFDSVers() {
		return d_fdsVerCombo.getSelectedItem();
	}
	
	public RAM_OPTS getRamOpts() {
		return d_ramCombo.getSelectedItem();
	}
	
	public int getNumCores() {
		// The selected Integer is unboxed to an int.
		return d_cpuCombo.getSelectedItem();
	}
	
	public String getAPIKey() {
		return d_apiKeyField.getValue();
	}
	
	public CFD_FEA_Params getParams() {
		// Reads every field at call time, so call it after doModal returns to capture what the
		// user chose.
		return new CFD_FEA_Params(getAPIKey(), getFDSVers(), getRamOpts(), getNumCores());
	}
}
