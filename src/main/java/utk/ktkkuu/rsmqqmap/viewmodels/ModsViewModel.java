/*
 * Backs ModsFragment with a fixed label text and the list from Application.getData(), both set
 * once in the constructor with setValue. It must therefore be created on the main thread, and
 * observers receive those values as soon as they become active.
 */
package utk.ktkkuu.rsmqqmap.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.pojo.GissList;

public class ModsViewModel extends ViewModel {

    private MutableLiveData<String> mText;
    private MutableLiveData<List<GissList>> mListData;

    public ModsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is Modes fragment");

        mListData = new MutableLiveData<>();
        mListData.setValue(Application.getData());


    }


    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<List<GissList>> getMapData() {
        return mListData;
    }
}
