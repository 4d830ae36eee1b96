package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import java.io.Serializable;

/**
 * Serializable SD card sizes in megabytes, kept as strings that span 0 to 0xFFFFFFFF. Values above
 * int range fit only as text.
 */
public class SDCardStore implements Serializable {
  private static final long serialVersionUID = 1000000019L;

  //	0x0000 to 0xFFFFFFFF (单位M)
  public String totalSize;
  //	0x0000 to 0xFFFFFFFF (单位M)
  public String residualSize;
}
