/*
 * Provides two zero-argument actions, chosen by the constructor used. The first selects an index
 * in a MutableIntState and reports a change to a callback. The second builds one ENTRY descriptor
 * for each element name of an EntriesDescriptor, naming each after the description string.
 */
package jp.co.valmera.appkit.screen;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import descriptorimpl.EntriesDescriptor;
import descriptorimpl.GeneratedDescriptor;

public final class IntStateUpdateAction implements Function0 {

    /**
     * Holds a MutableIntState for kind 0 and the description String for kind 1.
     */
    public final Object state;
    /**
     * For kind 0 this is the index to select; for kind 1 it is the number of entry descriptors to
     * build.
     */
    public final int index;
    public final Object callback;
    public final int kind;

    public IntStateUpdateAction(MutableIntState state, int index, Function1 callback) {
        this.kind = 0;
        this.state = state;
        this.index = index;
        this.callback = callback;
    }

    public IntStateUpdateAction(int index, String description, EntriesDescriptor descriptor) {
        this.kind = 1;
        this.index = index;
        this.state = description;
        this.callback = descriptor;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState mutableIntState = (MutableIntState) this.state;
                Function1 function = (Function1) this.callback;
                int intValue = mutableIntState.getIntValue();
                int i = this.index;
                // The state is written and the callback notified only on a change, so choosing the
                // index that is already selected does nothing; for example state 2 and index 2
                // skip the callback.
                if (intValue != i) {
                    mutableIntState.setIntValue(i);
                    function.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            default:
                String name = (String) this.state;
                GeneratedDescriptor desc = (EntriesDescriptor) this.callback;
                int size = this.index;
                // size must not exceed the length of desc.elementNames, or the loop throws
                // ArrayIndexOutOfBoundsException; a size of zero yields an empty array.
                descriptors.Descriptor[] elementDescriptors = new descriptors.Descriptor[size];
                for (int j = 0; j < size; j++) {
                    // Each entry name joins the description and the element name with a dot; for
                    // example Color and Red give Color.Red.
                    elementDescriptors[j] = com.tiktok.appevents.a_2.g(name + '.' + desc.elementNames[j], descriptors.DescriptorKind.ENTRY, new descriptors.Descriptor[0]);
                }
                return elementDescriptors;
        }
    }

}
