/*
 * Shows cloud product-search results for one image. The image arrives either as bitmap bytes in
 * the intent or as a path; a path is uploaded through ImageSearchRepository, and the returned file
 * is decoded into a bitmap. The bitmap goes to a remote product vision search analyzer. On
 * success, every returned product is appended to productList and grouped by the catName in its
 * custom-content JSON. The results then become an All tab plus up to 14 category tabs, ordered by
 * size. Crop (request 1) and retake (request 2) results come back through onActivityResult, and
 * they reset the shared lists before searching again, because results are only ever appended.
 */
package com.ralravo.visionsearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ImageSearchBinding;
import app.camera.ImageSearchRepository;
import app.logging.AppLogger;
import app.util.TaskExecutor;
import analytics.AnalyticsEvents;
import constant.Constant;
import files.FileUtils;
import ui.FragmentListPagerAdapter;

import com.ralravo.configs.AppConfig;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.BitmapUtils;
import app.util2.DensityUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.StatusBarUtils2;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HwImageSearchProductResultActivity extends AppCompatActivity {
    public MLRemoteProductVisionSearchAnalyzer searchAnalyzer;
    public ImageSearchBinding binding;
    public FragmentListPagerAdapter pagerAdapter;
    public String imagePath;
    public ArrayList<HwImageSearchProductsResultFragment> resultFragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<MLVisionSearchProduct> productList = new ArrayList<>();
    /**
     * Category name to products; after showResults it also holds the All entry pointing at
     * productList.
     */
    public HashMap<String, ArrayList<MLVisionSearchProduct>> productsByCategory = new HashMap<>();
    /**
     * Last crop rectangle returned by the cropper; it is sent back on the next crop so the
     * previous selection can be restored.
     */
    public Rect cropRect;
    public Bitmap sourceBitmap;
    public LoadingDialogFragment loadingDialog;
    public String flag;
    public String pageFrom;
    public String pageName = "pic_search";
    public boolean fromSimilar;
    /**
     * Set after the first result-count report and never reset, so re-searches in the same screen
     * do not report again.
     */
    public boolean resultReported;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtils2.applyStatusBar(this, Color.WHITE, false);
        setContentView(R.layout.activity_hw_image_search_product_result);
        binding = ImageSearchBinding.bind(findViewById(R.id.cl_root_view));

        //设置点击事件
        binding.ivBack.setOnClickListener(this::onBtnClick);
        binding.ivCropImage.setOnClickListener(this::onBtnClick);
        binding.ivCamera.setOnClickListener(this::onBtnClick);
        binding.cartNum.containerView.setOnClickListener(this::onBtnClick);

        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("upload_image_path");
            flag = getIntent().getStringExtra("flag");
            pageFrom = getIntent().getStringExtra("page_from");
            fromSimilar = getIntent().getBooleanExtra("from_similar", false);

            byte[] byteArray = getIntent().getByteArrayExtra("upload_image_bitmap");
            if(byteArray != null) {
                sourceBitmap = BitmapUtils.decodeByteArray(byteArray);
            }
        }

        // Must come after the extras are read, because init branches on sourceBitmap and
        // fromSimilar.
        init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchAnalyzer != null) {
            searchAnalyzer.stop(); // Stop the analyzer and release the memory space.
        }
        // Deleting the cached image runs on the TaskExecutor, off the main thread.
        cleanupCacheAsync();
    }

    /**
     * 初始化视图
     */
    public final void init() {
        binding.tvTitle.setText(fromSimilar? R.string.string_similar_product: R.string.hw_search_title);
        loadSearchCount();

        // Must run before loadImage, which calls resetResults, and resetResults uses pagerAdapter.
        setupTabs();

        //有图片数据时直接搜索，否则按路径加载图片
        if (sourceBitmap != null) {
            // The intent bitmap is searched directly without resetResults; onSearchSuccess and
            // onSearchError recycle it, so it cannot be searched a second time.
            searchBitmap(sourceBitmap);
        } else {
            loadImage(imagePath, true);
        }

        binding.ivCamera.setVisibility(fromSimilar ? View.GONE : View.VISIBLE);
        binding.cslCrop.setVisibility(fromSimilar ? View.GONE : View.VISIBLE);
    }

    public final void setupTabs() {
        binding.tlGoodsTab.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter is given resultFragments itself and reads tabTitles by the same index, so
        // both lists must always grow together.
        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager(), resultFragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tlGoodsTab.setupWithViewPager(binding.viewPager);
    }

    /**
     * 清理缓存图片
     */
    public void cleanupCacheAsync() {
        TaskExecutor.getInstance().execute(this::clearCacheImage);
    }

    public class ResultPagerAdapter extends FragmentListPagerAdapter {
        public List<HwImageSearchProductsResultFragment> fragments2;

        public ResultPagerAdapter(@NonNull FragmentManager fm, List<HwImageSearchProductsResultFragment> fragments) {
            super(fm);
            this.fragments2 = fragments;
        }

        @Override
        public int getCount() {
            return fragments2 != null ? fragments2.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments2.get(position);
        }
    }

    /**
     * 加载图片信息
     *
     * @param image    图片路径
     * @param isUpload 是否上传
     */
    public final void loadImage(String image, boolean isUpload) {
        // Results are cleared before the blank check, so a blank path still empties the previous
        // tabs.
        resetResults();
        if (NumberUtils.isBlank(image)) {
            return;
        }
        // A local file such as a crop result is searched as is; otherwise the path is uploaded
        // first, and the file delivered to onNext is what gets searched.
        if (!isUpload) {
            //重新加载图片信息
            File file = new File(image);
            loadImageFile(file);
            showPreview(file);
        } else {
            //上传图片信息，在搜索内容
            ImageSearchRepository.getInstance().upload(image, new DialogNetCallback<File>(this) {
                @Override
                public void onNext(File file) {
                    loadImageFile(file);
                    showPreview(file);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed upload shows the empty state.
                    showEmptyView();
                }
            });
        }
    }

    public final void loadImageFile(File file) {
        // A null or missing file ends at the empty state without starting a search.
        if (file == null || !file.exists()) {
            showEmptyView();
            return;
        }
        searchFile(file);
    }

    /**
     * 重置数据结果集
     */
    public final void resetResults() {
        productList.clear();
        productsByCategory.clear();
        resultFragments.clear();
        tabTitles.clear();
        pagerAdapter.clearData();
        pagerAdapter.notifyDataSetChanged();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 搜索文件
     *
     * @param file 图片信息
     */
    public final void searchFile(File file) {
        // searchBitmap shows the loading dialog again; showLoading skips showNow when the dialog
        // is already added, so it is shown only once.
        showLoading(false);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        searchBitmap(bitmap);
    }

    /**
     * 搜索图片信息
     *
     * @param bitmap intent数据
     */
    public final void searchBitmap(Bitmap bitmap) {
        // Each search builds a new analyzer and stores it in searchAnalyzer, so the callbacks and
        // onDestroy can stop it. At most 100 results are requested, and the product set id depends
        // on AppConfig.ENV.
        showLoading(false);

        // -------- create customized object of MLRemoteProductVisionSearchAnalyzer --------
        MLRemoteProductVisionSearchAnalyzerSetting productVisionSearchAnalyzerSetting =
                new MLRemoteProductVisionSearchAnalyzerSetting.Factory()
                        .setLargestNumOfReturns(100) // Set the maximum number of returned recognition results.
                        .setProductSetId(AppConfig.ENV ? "ralravo_products" : "ralravo_products1") // Set the search result to be filtered if this parameter is specified.
                        .setRegion(1004) // Set region.
                        .create();
        searchAnalyzer = MLAnalyzerFactory.getInstance()
                .getRemoteProductVisionSearchAnalyzer(productVisionSearchAnalyzerSetting);

        MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
        Task<List<MLProductVisionSearch>> task = searchAnalyzer.asyncAnalyseFrame(frame);
        // Both listeners receive the same bitmap so it can be recycled once the search finishes
        // either way.
        task.addOnSuccessListener(result -> onSearchSuccess(bitmap, result)).addOnFailureListener(e -> onSearchError(bitmap, e));
    }

    private void onSearchSuccess(Bitmap bitmap, List<MLProductVisionSearch> result) {
        if (ListUtils.isNotEmpty(result)) {
            for (MLProductVisionSearch productVisionSearch : result) {
                // This local list shadows the field only inside the loop; each result's products
                // are appended to the field.
                List<MLVisionSearchProduct> productList = productVisionSearch.getProductList();
                this.productList.addAll(productList);
            }

            if (!isFinishing()) {
                // Outside the loop productList is the field again, so the count is the total
                // across all results, such as 3 results of 4 products each giving 12.
                handleResultCount(productList != null ? productList.size() : 0);
            }
        } else {
            showEmptyView();
            trackPageView();
        }
        // The analyzer is stopped and the bitmap recycled after every outcome, so neither may be
        // reused after this call.
        if (searchAnalyzer != null) searchAnalyzer.stop();
        bitmap.recycle();
        dismissLoading();
    }

    private void onSearchError(Bitmap bitmap, Exception e) {
        // Errors that are not an MLException are logged with code -1 and an empty message.
        int errorCode = -1;
        String errorMessage = "";
        if (e instanceof MLException) {
            MLException mlException = (MLException) e;
            // Get the error message returned by the cloud.
            errorCode = mlException.getErrCode();
            errorMessage = mlException.getMessage();
        }
        AppLogger.logWithStack("华为拍照购数据异常>>>errorCode=" + errorCode + ";errorMessage=" + errorMessage);
        showEmptyView();
        if (searchAnalyzer != null) searchAnalyzer.stop();
        bitmap.recycle();
        dismissLoading();
        trackPageView();
    }

    /**
     * 打开裁剪界面
     */
    public final void openCropper() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("filePath", imagePath);
        intent.putExtra("cropRect", cropRect);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the presence of data are checked; resultCode is not used.
        if (requestCode == 1 && data != null) {
            String newImagePath = data.getStringExtra("newImagePath");
            cropRect = data.getParcelableExtra("cropRect");
            if (NumberUtils.isNotBlank(newImagePath)) {
                imagePath = newImagePath;
                File newFile = new File(newImagePath);
                // The preview is set here, before the search, so the new image shows at once; for
                // a retake this is before the upload has finished.
                showPreview(newFile);
                // A crop result is a local file and is searched without uploading.
                loadImage(newImagePath, false);
            }
        } else if (requestCode == 2 && data != null) {
            //重新上传拍照的图片，搜索拍照购数据
            String newImagePath = data.getStringExtra("upload_image_path");
            if (NumberUtils.isNotBlank(newImagePath)) {
                imagePath = newImagePath;

                File newFile = new File(newImagePath);
                showPreview(newFile);
                // A retaken photo is uploaded again before searching.
                loadImage(newImagePath, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 这里展示本地或者拍照的照片
     *
     * @param file 图片信息
     */
    public final void showPreview(File file) {
        if (file != null) {
            binding.ivCropImage.setImageURI(Uri.fromFile(file));
        }
    }

    /**
     * Load user cart badge number
     */
    public final void loadSearchCount() {
        // Fetches the cart item count and sets it as the badge on the cart view, but only when the
        // response reports success.
        CartManager.getInstance()
                .fetchCartNum(new RequestParam(),
                        new JsonResponseCallback<NetResultData<Integer>>(this, false) {
                            @Override
                            public void onSuccess(NetResultData<Integer> data) {
                                if (data.isSuccess()) {
                                    CartManager.setBadgeCount(binding.cartNum.containerView, data.data.intValue());
                                }
                            }
                        });
    }

    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.bfl_cart_num:
                ActivityNavigator.navigate(this, CartActivity.class, null);
                AnalyticsEvents.sendOrderIdEvent("searchbyphoto_resultpage");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_crop_image:
                openCropper();
                break;
            case R.id.iv_camera:
                //重新加载图片
                Intent intent = new Intent(this, TakePhotoSearchActivity.class);
                intent.putExtra("is_from_result", true);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 通过分类整理所有的商品信息
     */
    public final void groupProductsByCategory() {
        // Products whose custom content is blank, not valid JSON, or lacks a catName appear only
        // in the All tab. A JSON error is caught per product, so one bad entry does not stop the
        // grouping. Example: catNames Shoes, Shoes, Bags give {Shoes: [p1, p2], Bags: [p3]}.
        if (productList != null && productList.size() > 0) {
            for (MLVisionSearchProduct product : productList) {
                String customContent = product.getCustomContent();
                try {
                    if (NumberUtils.isNotBlank(customContent)) {
                        JSONObject object = new JSONObject(customContent);
                        String category = object.optString("catName");
                        if (NumberUtils.isNotBlank(category)) {
                            if (!hasCategory(category)) {
                                ArrayList<MLVisionSearchProduct> products = new ArrayList<>();
                                products.add(product);
                                productsByCategory.put(category, products);
                            } else {
                                productsByCategory.get(category).add(product);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断分类是否已存在
     */
    public final boolean hasCategory(String category) {
        return productsByCategory.containsKey(category);
    }

    /**
     * 添加包含所有结果的All tab
     */
    public final void addAllTab() {
        // The All tab is added first so it is always tab 0, and it shows the full productList.
        HwImageSearchProductsResultFragment fragment = HwImageSearchProductsResultFragment.newInstance(flag, productList);
        Bundle bundle = new Bundle();
        resultFragments.add(fragment);
        tabTitles.add(getString(R.string.image_search_product_all));
    }

    /**
     * 展示所有的结果数据
     */
    public final void showResults() {
        //添加一个包含所有结果的tab
        addAllTab();
        List<Map.Entry<String, ArrayList<MLVisionSearchProduct>>> list = new ArrayList<>(productsByCategory.entrySet());
        // Sorts categories by product count, largest first. Example: Shoes 5, Bags 2 and Hats 7
        // give the tabs All, Hats, Shoes, Bags.
        Collections.sort(list, (a, b) -> b.getValue().size() - a.getValue().size());
        int MaxSize = 14;
        // At most 14 category tabs, so at most 15 tabs including All.
        int len = Math.min(list.size(), MaxSize);
        for (int i = 0; i < len; i++) {
            Map.Entry<String, ArrayList<MLVisionSearchProduct>> entry = list.get(i);
            HwImageSearchProductsResultFragment fragment = HwImageSearchProductsResultFragment.newInstance(flag, entry.getValue());
            resultFragments.add(fragment);
            tabTitles.add(entry.getKey());
            AppLogger.debug("Map Sort --- >" + entry.getKey() + " : " + entry.getValue().size());
        }
        // All is put into the map only after the tabs are built, so it never becomes a category
        // tab of its own.
        productsByCategory.put(getString(R.string.image_search_product_all), productList);
        binding.tlGoodsTab.setTabGravity(TabLayout.GRAVITY_FILL);
        //控制tab是否显示及tabMode是否可以滚动
        binding.tlGoodsTab.setVisibility(tabTitles.size() > 1 ? View.VISIBLE : View.GONE);
        binding.tlGoodsTab.setTabMode(tabTitles.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        binding.appBarLayout.setVisibility(tabTitles.size() > 0 ? View.VISIBLE : View.GONE);
        binding.cslHeader.setPadding(0, 0, 0, DensityUtils.dpToPx(tabTitles.size() > 0 ? 0 : 12));
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 展示结果页面信息
     */
    public final void showResultView() {
        if (!isFinishing() && binding.vSearchEmptyView != null && binding.viewPager != null) {
            binding.vSearchEmptyView.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结果数据为空，展示头部及提示信息
     */
    public final void showEmptyView() {
        if (!isFinishing() && binding.vSearchEmptyView != null && binding.viewPager != null) {
            binding.vSearchEmptyView.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载进度
     *
     * @param cancelable 是否可取消
     */
    public void showLoading(boolean cancelable) {
        // A single dialog instance is reused across searches.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (!loadingDialog.isAdded()) {
            loadingDialog.showNow(getSupportFragmentManager(), "loading_dialog");
        }
    }

    /**
     * 根据拍照商品请求的数量展示内容，并且埋点
     *
     * @param resultCount 返回的结果数量
     */
    public final void handleResultCount(int resultCount) {
        // An exception anywhere in this block is printed and skips the remaining steps, including
        // the result-count report.
        try {
            if (resultCount > 0) {
                showResultView();
                groupProductsByCategory();
                showResults();
            } else {
                showEmptyView();
            }
            trackSearchResult(resultCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报结果数量，只上报一次
     *
     * @param resultCount 结果数量
     */
    public final void trackSearchResult(int resultCount) {
        if (!resultReported) {
            AnalyticsEvents.sendSignCountEvent(pageFrom, pageName, null, resultCount);
            resultReported = true;
        }
    }

    /**
     * 无结果时埋点上报
     */
    public void trackPageView() {
        AnalyticsEvents.sendFilterEvent(flag, null);
    }

    /**
     * Orders entries by list size, largest first: it returns a negative value when a has more
     * products, for example 2 - 5 = -3 for sizes 5 and 2.
     */
    public static int compareByCount(Map.Entry<String, ArrayList<MLVisionSearchProduct>> a, Map.Entry<String, ArrayList<MLVisionSearchProduct>> b) {
        return b.getValue().size() - a.getValue().size();
    }

    /**
     * 清楚本地缓存文件
     */
    private void clearCacheImage() {
        // Deletes the cached image file if it exists, then reports the change through
        // FileUtils.notifyFileChanged.
        String filePath = Constant.Cache.IMAGE_FILE;
        File file = new File(filePath);
        if (file.exists()) {
            FileUtils.deleteFile(file);
            FileUtils.notifyFileChanged(file, this);
        }
    }
}
