/*
 * Builds the FAQ content from Android resources on every read instead of holding it. getValue and
 * getCollection each assemble a new FaqsCollection of five sections from string and string-array
 * resources, using the injected Context. Writes and clear are ignored and isEmpty is always false,
 * so the IBaseCache contract is met with no stored state.
 */
package ph.com.calmebex.netphone.source.faqs;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.source.faqs.model.FaqsCollection;
import ph.com.calmebex.netphone.source.faqs.model.FaqsItem;
import ph.com.calmebex.netphone.source.faqs.model.FaqsSection;

public class FaqsCache implements IBaseCache

{

    @Inject Context context;

    /**
     * Injection must run here, before any read, because createSection needs context.
     */
    FaqsCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @SuppressLint("ResourceType")
    private FaqsSection createSection(int title, int colorHex, int drawableId, int question, int answer){
        FaqsSection section = new FaqsSection();
        section.setSectionName(context.getString(title));
        // The colour resource is read with getString so the header colour is kept as text;
        // SuppressLint silences the resource-type check for this.
        section.setHeaderColorHex(context.getString(colorHex));
        section.setIndex(drawableId);
        List<FaqsItem> data = new ArrayList<>();
        // Each index reads both arrays again. An answer array shorter than the question array
        // throws ArrayIndexOutOfBoundsException, and extra answers are ignored.
        for (int i = 0; i < context.getResources().getStringArray(question).length; i++) { // questions and answers should have same array length
            FaqsItem item = new FaqsItem();
            item.setQuestion(context.getResources().getStringArray(question)[i]);
            item.setAnswer(context.getResources().getStringArray(answer)[i]);
            data.add(item);
        }
        section.setItems(data);
        return section;
    }

    private FaqsCollection createCollection(){
        FaqsCollection collection = new FaqsCollection();
        List<FaqsSection> sections = new ArrayList<>();
        // title, color, icon, questions and answers resource ids of each section
        FaqsSection section1 = createSection(2131820739, 2131099750, 2131689474, 2130903045, 2130903040);
        FaqsSection section2 = createSection(2131820740, 2131099797, 2131689475, 2130903046, 2130903041);
        FaqsSection section3 = createSection(2131820741, 2131099682, 2131689476, 2130903047, 2130903042);
        FaqsSection section4 = createSection(2131820743, 2131099795, 2131689478, 2130903049, 2130903044);
        FaqsSection section5 = createSection(2131820742, 2131099685, 2131689477, 2130903048, 2130903043);
        sections.add(section1);
        sections.add(section2);
        sections.add(section3);
        sections.add(section4);
        sections.add(section5);
        collection.setSections(sections);
        return collection;
    }

    public void store(FaqsCollection entry) {
        // Do nothing.
    }

    @Override
    public Object getValue() {
        return getCollection();
    }

    @Override
    public void setValue(Object value) {
        store((FaqsCollection) value);
    }

    @Override
    public void clear() {
        // Do nothing.
    }

    @Override
    public boolean isEmpty() {
        // Always false, since content is rebuilt from resources on demand.
        return false;
    }

    public FaqsCollection getCollection() {
        return createCollection();
    }

}
