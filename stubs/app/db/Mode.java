// Stand-in for the six-valued enum of the R8-merged datatransport code that ModeSwitchMap indexes by
// ordinal; the first commit holds neither the enum nor any use of its constants, so they carry only
// their positions.
package app.db;

public enum Mode {
    MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5
}
