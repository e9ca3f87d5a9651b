/*
 * Tabbed store dialog that shows item lists built from GlobalState store data. refresh updates the
 * currency labels and either fetches the store through StoreDataCallback or, if storeEquips is
 * already cached, redraws the current tab. loadItems parses the reply into the shared maps and id
 * lists, then calls onSelected, which lazily builds each tab's PagedListView with a CategoryFilter
 * adapter and attaches it if detached. StorePagerClickListener pages the current list.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.data.ServantResources;
import com.dalrovel.heroes.adapter.CategoryFilter;
import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.util.DensityUtil;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.view.PagedListView;
import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store dialog with tabs 1 all, 2 weapon, 3 consumables. Item data stays in GlobalState.storeEquips
 * and storeConsumables until clearState.
 */
public final class StoreDialogView extends BaseDialog implements TabSelectListener {

	/**
	 * guidePending is set only once the guide animation has started, so onDismiss knows to chain the
	 * first-time animation.
	 */
	static public boolean guidePending = false;
	/**
	 * Together with a player level below 3, lets refresh look up the guide image and animation
	 * that playGuideAnimation starts.
	 */
	static public boolean guideEnabled = false;
	ImageView guideImage;
	AnimationDrawable guideAnimation;
	
	
	public LinearLayout tabLayout;
	public TabBar tabController;
	ImageView prevButton;
	ImageView nextButton;
	TextView coinCount;
	TextView goldCount;
	PagedListView allList;
	PagedListView weaponList;
	PagedListView consumableList;
	
	public StoreDialogView(Context context, int tabIndex) {
		super(R.layout.dialog_store_view, context);
		tabLayout = (LinearLayout)findViewById(R.id.dialog_tab_rlayout);
		int tabSpacing = DensityUtil.dipToPx(context, 4);
		
		tabController = new TabBar(
				new int[] {R.string.tab_all, R.string.tab_weapon, R.string.tab_consumables }, 
				new int[] {1, 2, 3}, 
				tabIndex, 
				tabLayout, 
				this, 
				new int[] {R.drawable.tab_three_1, R.drawable.tab_three_2},
				tabSpacing);
 
		prevButton = (ImageView) findViewById(R.id.move_previous);
		nextButton = (ImageView) findViewById(R.id.move_next);
		coinCount = (TextView)findViewById(R.id.store_coin_count);
		goldCount = (TextView)findViewById(R.id.store_gold_count);
		StorePagerClickListener sendoLinstner = new StorePagerClickListener(this);
		prevButton.setOnClickListener(sendoLinstner);
		nextButton.setOnClickListener(sendoLinstner);
	}
	
	public final void playGuideAnimation() {
		// Null until refresh has loaded the guide, so calling this earlier does nothing.
		if(guideAnimation != null) {
			if(!guideAnimation.isRunning()) {
				guideImage.setVisibility(View.VISIBLE);
				guideAnimation.start();
				guidePending = true;
			}
		}
	}

	@Override
	public void onSelected(int tabId) {
		tabController.selectTab(tabId);
		// Until both store maps exist a tab click draws nothing, not even a message.
		if((GlobalState.storeEquips != null) &&
				(GlobalState.storeConsumables != null)) {
			switch(tabId) {
			case 1:
				if(GlobalState.storeEquips != null && GlobalState.storeConsumables != null) {
					if(allList == null) {
						allList = DialogUtil.createScrollView(prevButton, nextButton);
						// Each list and its adapter are built once; later visits only re-attach
						// them.
						CategoryFilter filter = new CategoryFilter(1);
						allList.setAdapter(filter);
					} 

					if (allList.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(allList);
					}
				} else {
					showMessage(R.string.common_error);
				}
				
				break;
			case 2:
				// The weapon tab needs at least one equip; an empty map shows the error message.
				if(GlobalState.storeEquips != null && GlobalState.storeEquips.size() != 0) {
					if(weaponList == null) {
						weaponList = DialogUtil.createScrollView(prevButton, nextButton);
						CategoryFilter filter = new CategoryFilter(2);
						weaponList.setAdapter(filter);
					} 

					if (weaponList.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(weaponList);
					}
				} else {
					showMessage(R.string.common_error);
				}
				
				break;
			case 3:
				// Same for consumables: an empty map shows the error message.
				if(GlobalState.storeConsumables != null && GlobalState.storeConsumables.size() != 0) {
					if(consumableList == null) {
						consumableList = DialogUtil.createScrollView(prevButton , nextButton);
						CategoryFilter filter = new CategoryFilter(3);
						consumableList.setAdapter(filter);
					}

					if (consumableList.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(consumableList);
					}
				} else {
					showMessage(R.string.common_error);
				}
				break;
			}
		}
	}
	
	public final void loadItems(int status, JSONObject response) {
	    if (status == 200)
	    {
	      try
	      {
	        // getJSONArray throws when the key is missing, which skips the rest of the parse, the
	        // consumables included, into the catch below.
	        JSONArray equips = response.getJSONArray("equips");
	        if ((equips != null) && (equips.length() > 0))
	        {
	          // storeEquips is kept and added to, so equips from earlier loads remain. storeEquipIds is
	          // rebuilt from this reply.
	          if (GlobalState.storeEquips == null)
	        	  GlobalState.storeEquips = new HashMap();
	          if (GlobalState.storeEquipIds == null)
	        	  GlobalState.storeEquipIds = new ArrayList();
	          else
	        	  GlobalState.storeEquipIds.clear();
	          // storeItemIds gets the equip ids first, then the consumable ids. It is cleared only
	          // here.
	          if (GlobalState.storeItemIds == null)
	        	  GlobalState.storeItemIds = new ArrayList();
	          else
	        	  GlobalState.storeItemIds.clear();
	          for (int i = 0; i < equips.length(); i++)
	          {
	            // A missing required field throws and stops parsing at that entry; entries already
	            // put stay in the map. Only pytype uses optInt, so it becomes 0 when absent.
	            EquipItem equip = new EquipItem();
	            JSONObject equipObject = equips.getJSONObject(i);
	            equip.id = equipObject.getInt("id");
	            GlobalState.storeEquipIds.add(equip.id);
	            GlobalState.storeItemIds.add(equip.id);
	            equip.name = equipObject.getString("name");
	            equip.level = equipObject.getInt("level");
	            // Server field names differ from model names: grade fills quality, coin fills
	            // price, atk and def fill attack and defense.
	            equip.quality = equipObject.getInt("grade");
	            equip.attack = equipObject.getInt("atk");
	            equip.hp = equipObject.getInt("hp");
	            equip.defense = equipObject.getInt("def");
	            equip.price = equipObject.getInt("coin");
	            equip.imageRes = ServantResources.getPropImage(equipObject.getInt("iconId"));
	            equip.leastLevel = equipObject.getInt("leastLevel");
	            equip.slotType = equipObject.getInt("type");
	            equip.currency = equipObject.optInt("pytype");
	            GlobalState.storeEquips.put(equip.id, equip);
	          }
	        }
	        // Example: a reply with equip ids 5 and 7 and consumable id 9 leaves storeItemIds as
	        // [5, 7, 9].
	        JSONArray items = response.getJSONArray("comsumables");
	        // An empty consumable array keeps the previous storeConsumables, which is still null
	        // on a first load, so the check below shows the error.
	        if ((items != null) && (items.length() > 0))
	        {
	          // storeConsumables is replaced on every load, unlike storeEquips.
	          GlobalState.storeConsumables = new HashMap();
	          if (GlobalState.storeConsumableIds == null)
	        	  GlobalState.storeConsumableIds = new ArrayList();
	          else
	        	  GlobalState.storeConsumableIds.clear();
	          // Covers a first load whose equip block was skipped; otherwise the ids append to the
	          // list built above.
	          if (GlobalState.storeItemIds == null)
	        	  GlobalState.storeItemIds = new ArrayList();
	          for (int i = 0; i < items.length(); i++)
	          {
	            ConsumableItem item = new ConsumableItem();
	            JSONObject itemObject = items.getJSONObject(i);
	            item.id = itemObject.getInt("id");
	            GlobalState.storeConsumableIds.add(item.id);
	            GlobalState.storeItemIds.add(item.id);
	            item.info = itemObject.getString("desc");
	            item.name = itemObject.getString("name");
	            item.imageRes = ServantResources.getPropImage(itemObject.getInt("iconId"));
	            item.price = itemObject.getInt("gem");
	            GlobalState.storeConsumables.put(item.id, item);
	          }
	        }
	      }
	      catch (JSONException e)
	      {
	        // A parse error only prints a stack trace; the null check below decides whether an
	        // error message shows.
	        e.printStackTrace();
	      }
	      // Example: a first load with three equips and no consumables leaves storeConsumables
	      // null, so the error message shows instead of the list.
	      if ((GlobalState.storeEquips != null) && (GlobalState.storeConsumables != null)) {
	        onSelected(tabController.currentTab);
	      } else {
	        showMessage(R.string.common_error);
	      }
	    } else {
	      showMessage(R.string.common_error);
	    }
	}
	
	@Override	
	public void refresh() {
		// Currency labels update on every refresh, even when the store is cached.
		updateCurrency();
		// A null storeEquips means the store is not cached, so it is fetched. Otherwise the cached
		// data is redrawn.
		if (GlobalState.storeEquips == null) {
			showLoading();
			ServerApi.getInstance().requestStoreItems(new StoreDataCallback(this));//should contains the equip/item data.
		} else {
			onSelected(tabController.currentTab);
		}
		
		// Hides a guide image left visible from an earlier refresh before deciding again whether
		// to load it.
		if(guideImage != null) {
			if(guideImage.getVisibility() == View.VISIBLE) {
				guideImage.setVisibility(View.INVISIBLE);
			}
		}
		// The constructor does not load the guide, so playGuideAnimation has nothing to start
		// before the first refresh.
		if(GlobalState.playerData.level < 3 && guideEnabled) {
			guideImage = (ImageView) findViewById(R.id.shanguang_goback);
			guideAnimation = (AnimationDrawable) guideImage.getBackground();
		}
		
	}
	
	public final void updateCurrency() {
		coinCount.setText(String.valueOf(GlobalState.playerData.coins));
		goldCount.setText(String.valueOf(GlobalState.playerData.gems));
	}

	@Override
	public void onDismiss() {
		// Runs on each dismiss; the store maps are kept here, and only clearState drops them.
		MainActivity.instance.refreshHud();
		MainActivity.instance.requestUpdate();
		
		if(StoreDialogView.guidePending){
			// The first-time animation chains only if playGuideAnimation actually started the
			// guide; the flag is then reset.
			MainActivity.instance.startFirstTimeAnim();
			StoreDialogView.guidePending = false;
		}
	}
	
	public static void clearState() {
		MainActivity.instance.storeDialog = null;
		// The id lists are left as they are; loadItems clears storeEquipIds and storeItemIds when
		// equips arrive and storeConsumableIds when consumables arrive.
		GlobalState.storeEquips = null;
		GlobalState.storeConsumables  = null;
	}
}
