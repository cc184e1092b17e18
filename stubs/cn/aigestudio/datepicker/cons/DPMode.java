// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.cons;

/** How days are picked; SINGLE picks one day at a time. */
public enum DPMode {
    SINGLE
}
