/*
 * Provides StoreRenderer to the base activity and wires both buttons to one shared ClickHandler.
 * It also holds the scene list and the cursor that the scene tasks read and advance on the render
 * thread.
 */
package com.melvinia.libso;

import android.os.Bundle;
import android.widget.Button;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.store.E3dStoreBaseActivity;

public class UI3dStoreActivity extends E3dStoreBaseActivity {

	private final static String logTag = "e3d_store";
	private static final boolean debugEnabled = true;

	Button assetButton;
	Button sdcardButton;

	/**
	 * scenePaths and sceneFiles are parallel arrays of equal length: entry i of scenePaths is the
	 * folder and entry i of sceneFiles is the file loaded from it.
	 */
	final String[] scenePaths = {"/jellyfish-data/ui3d_store", "/jellyfish-data/style_beach"};
	final String[] sceneFiles = {"scene.xml", "beach.obj.xml"};
	int sceneIndex = 0;

	@Override
	protected JellyFishRenderer createRenderer() {
		return new StoreRenderer(this, getResources());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must run first, because it sets the layout that the findViewById calls below
		// search.
		super.onCreate(savedInstanceState);
		assetButton = (Button)findViewById(ViewIds.assetButtonId);
		sdcardButton = (Button)findViewById(ViewIds.sdcardButtonId);
		
		ClickHandler handler = new ClickHandler(this);
		assetButton.setOnClickListener(handler);
		sdcardButton.setOnClickListener(handler);
	}

	@Override
	protected void prepareView() {
	}


	@Override
	protected void releaseResources() {
	}
}
