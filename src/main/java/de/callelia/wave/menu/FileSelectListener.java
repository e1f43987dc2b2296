package de.callelia.wave.menu;

/**
 * Callback for selecting files.
 */
public interface FileSelectListener {

	/**
	 * Is called when the user has selected a file.
	 * 
	 * @param mapFileName
	 *            The name of the selected map file.
	 */
	public void onFileSelected(String mapFileName);

}
