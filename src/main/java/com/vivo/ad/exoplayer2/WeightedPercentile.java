/*
 * Keeps a sliding window of weighted float samples whose weights sum to at most maxWeight, and
 * answers weighted percentile queries over that window. addSample appends samples in arrival order
 * and evicts or shrinks the oldest ones. getPercentile walks the same list in value order.
 * sortMode records the list's current order, so a re-sort happens only when calls switch between
 * adding and querying. Evicted Sample objects are pooled for reuse.
 */
package com.vivo.ad.exoplayer2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WeightedPercentile {
    /**
     * Counter stamped on each new sample, so sorting by index restores arrival order.
     */
    private int nextSampleIndex;
    private final int maxWeight;
    /**
     * Pool of up to five evicted Sample objects that addSample takes from before allocating a new
     * one.
     */
    private final Sample[] recycledSamples;
    private int recycledCount;
    private final ArrayList<Sample> samples;
    // -1: unsorted, 0: sorted by value, 1: sorted by index
    private int sortMode;
    /**
     * Sum of the weights in the list, brought back to at most maxWeight before addSample returns.
     */
    private int totalWeight;
    private static final Comparator<Sample> indexComparator = new Comparator<Sample>() {
        public int compare(Sample sample1, Sample sample2) {
            return sample1.index - sample2.index;
        }
    };
    private static final Comparator<Sample> valueComparator = new Comparator<Sample>() {
        public int compare(Sample sample1, Sample sample2) {
            return sample1.value < sample2.value ? -1 : (sample2.value < sample1.value ? 1 : 0);
        }
    };

    public WeightedPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[5];
        this.samples = new ArrayList<>();
        this.sortMode = -1;
    }

    private void sortByIndex() {
        if(this.sortMode != 1) {
            Collections.sort(this.samples, indexComparator);
            this.sortMode = 1;
        }

    }

    private void sortByValue() {
        if(this.sortMode != 0) {
            Collections.sort(this.samples, valueComparator);
            this.sortMode = 0;
        }

    }

    /**
     * Returns the value of the first sample, in ascending value order, at which the running weight
     * reaches percentile times totalWeight. For example, values 1, 3 and 5 with weights 2, 1 and 3
     * give a total of 6, so percentile 0.5 targets 3: the running weight is 2 after the first
     * sample and 3 after the second, so 3 is returned.
     */
    public float getPercentile(float percentile) {
        this.sortByValue();
        float desiredWeight = percentile * this.totalWeight;
        int accumulatedWeight = 0;

        for(int i = 0; i < this.samples.size(); ++i) {
            Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if(accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }

        // Reached when the running weight never meets the target, as when percentile exceeds 1; an
        // empty list yields NaN.
        return this.samples.isEmpty()?Float.NaN:this.samples.get(this.samples.size() - 1).value;
    }

    public void addSample(int weight, float value) {
        // The list must be in arrival order so that index 0 is the oldest sample, which the
        // eviction loop removes or trims.
        this.sortByIndex();
        Sample newSample = this.recycledCount > 0?this.recycledSamples[--this.recycledCount]:new Sample();
        newSample.index = this.nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        Sample oldestSample;

        // Drop or trim the oldest samples until the total weight fits within maxWeight
        for(this.totalWeight += weight; this.totalWeight > this.maxWeight; this.totalWeight -= oldestSample.weight) {
            int excessWeight = this.totalWeight - this.maxWeight;
            oldestSample = this.samples.get(0);
            if(oldestSample.weight > excessWeight) {
                oldestSample.weight -= excessWeight;
                this.totalWeight -= excessWeight;
                break;
            }

            this.samples.remove(0);
            if(this.recycledCount < 5) {
                this.recycledSamples[this.recycledCount++] = oldestSample;
            }
        }

    }

    private static class Sample {
        public int index;
        public float value;
        public int weight;
    }
}
