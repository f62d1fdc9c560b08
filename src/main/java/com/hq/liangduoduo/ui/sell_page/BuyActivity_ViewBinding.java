package com.hq.liangduoduo.ui.sell_page;

import android.view.View;

public class BuyActivity_ViewBinding extends SellActivity_ViewBinding {

  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    super(target, source);
  }
}
