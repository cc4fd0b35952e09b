/*
 * Splits a photo list into display groups and picks which of them to show. Folders of at least 20
 * photos are taken first. Remaining photos with coordinates are grouped into 10 km and then 1 km
 * areas, and each area is split by year, month and day. Photos without usable coordinates, the
 * single largest 10 km area and photos left over from those date splits are grouped by date alone.
 * arrangeClusters then orders and caps the groups, using the static reference point it shares with
 * ClusterDistanceComparator. Several helpers sort or shrink the lists they are given in place.
 */
package com.jalnenex.tidyalbum.data.cluster;

import android.content.Context;

import com.jalnenex.tidyalbum.data.model.Attachment;
import com.jalnenex.tidyalbum.data.model.Bounds;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.data.model.TimeRange;
import com.jalnenex.tidyalbum.util.AlbumStatsBuilder;
import com.jalnenex.tidyalbum.util.LocationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhotoOrganizer {

    /**
     * Reference point read by ClusterDistanceComparator on every comparison; arrangeClusters
     * stores the last known device location here just before it sorts, so the fields keep whatever
     * the most recent such call stored.
     */
    static double refLatitude;
    static double refLongitude;

    /**
     * Builds the final groups. sourcePhotoList is changed in place: folder photos are removed from
     * it, and organizeByLocation reorders it by time. Any exception is swallowed, and the result
     * is returned filled only as far as the work got.
     */
    public static PhotoGroups organizePhotos(Context cntx, List<Photo> sourcePhotoList,
                                             String folderPathForTitle, int re_organize_cntLimit){

        PhotoGroups result = new PhotoGroups();

        List<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();
        // This map is keyed by the cluster lists themselves, and ArrayList hashes by content. A
        // cluster must therefore not change after it is put here, or its type can no longer be
        // found. Two clusters holding the same photos in the same order share one entry.
        Map<List<Photo>, Attachment> clusterToType = new HashMap<List<Photo>, Attachment>();

        List<Photo> tempLocationPhotoList = new ArrayList<Photo>();
        List<Photo> tempEtcPhotoList = new ArrayList<Photo>();

        try{
            Map<String, List<Photo>> tmpBUCKETToPhotolist = FolderGrouping.groupByFolder(folderPathForTitle, sourcePhotoList);
            Map<String, List<Photo>> folderTypeToPhotoListMap = new HashMap<String, List<Photo>>();

            List<String> keySet =new ArrayList<String>(tmpBUCKETToPhotolist.keySet());
            List<Photo> emotionLimitedPhotos = new ArrayList<Photo>();
            for(String key : keySet) {
                // The folder equal to folderPathForTitle is never taken as a folder cluster. Any
                // other folder needs at least 20 photos, so a folder of 19 photos stays in the
                // pool for location and time grouping.
                if (!key.equals(folderPathForTitle)) {
                    List<Photo> list = tmpBUCKETToPhotolist.get(key);
                    if (list != null && list.size() >= 20 ) {
                        folderTypeToPhotoListMap.put(key, list);
                        returnClusterList.add(list);
                        // Type 0 marks a folder cluster; only this type gets a name, the folder
                        // key.
                        Attachment smartFilterInfo = new Attachment();
                        smartFilterInfo.type = 0; // 폴더
                        smartFilterInfo.name = key;
                        clusterToType.put(list, smartFilterInfo);
                        String str = "@@@@@ ADD SMARTFILTERTYPE_FOLDER::>" + list.size();
                        for (Photo photo : list) {
                            emotionLimitedPhotos.add(photo);
                        }
                        str = "FOLDER List SIZE:::>" + list.size();
                    }
                }
            }

            // 이미 처리된 폴더 사진들 originList에서 가지고 있는 정보로 효율적으로 제거
            removeAll(sourcePhotoList, emotionLimitedPhotos);

            // 남는  사진들 중 좌표 값을 가지는것 LIST 재생성
            for(Photo photo : sourcePhotoList){

                // A photo counts as located only when neither coordinate is -1.0 and neither is
                // 0.0. A single zero coordinate, as in (0.0, 127.5), sends the photo to the
                // time-only list.
                if(photo.latitude != -1.0 && photo.longitude != -1.0){
                    if(photo.latitude != 0.0 && photo.longitude != 0.0){
                        tempLocationPhotoList.add(photo);
                    }else{
                        tempEtcPhotoList.add(photo);
                    }
                }else{
                    tempEtcPhotoList.add(photo);
                }
            }
            String abc = "tempEtcPhotoList SIZE:::>"+tempEtcPhotoList.size();
            abc = "tempLocationPhotoList SIZE:::>"+tempLocationPhotoList.size();

            // 좌표값 가지는 사진들 중 가장 많이 모인 장소 클러스터는 시간 클러스터링 대상으로 넘김
            PhotoGroups hasLocationList = organizeByLocation(sourcePhotoList, 10000, 2);
            List<List<Photo>> hasLocationClusterList = hasLocationList.photoRows;
            String xyz = "locationList SIZE:::>"+hasLocationClusterList.size();
            xyz = "tempLocationPhotoList SIZE:::>"+tempLocationPhotoList.size();
            // The 10 km pass above ran on every remaining photo. After sorting by size, the
            // largest area (for example 300 photos against two areas of 40) loses its photos from
            // the located list, so that area is grouped by date alone.
            if(hasLocationClusterList != null && hasLocationClusterList.size() > 0){
                Collections.sort(hasLocationClusterList , new ListSizeComparator());
                List<Photo> mainClusterThumb = hasLocationClusterList.get(0);

                xyz = "MAIN LOCATION EXTRACT LIST SIZE:::>"+mainClusterThumb.size();
                for (Photo photo : mainClusterThumb) {
                    // The add happens only when remove returns true. A photo already in the
                    // time-only list, such as one with a single zero coordinate that
                    // organizeByLocation still placed in an area, is therefore not added twice.
                    if (tempLocationPhotoList.remove(photo)) {
                        tempEtcPhotoList.add(photo);
                    }
                }
            }

            // Only the rows of clusterByLocation are used here; its pending photos are not passed
            // on to the time-only list. Each location row is then split by date, and only the
            // resulting date rows become type 2 clusters.
            List<List<Photo>> photo_cluster_AE = clusterByLocation(tempLocationPhotoList).photoRows;
            String wowCaught = "locationNTimeClusterList SIZE:::>" + photo_cluster_AE.size();
            // 좌표 & 시간으로 클러스터 1순위
            for (List<Photo> photo_cluster :  photo_cluster_AE) {
                PhotoGroups timePhotoTemp = clusterByDate(photo_cluster);
                List<List<Photo>> timePhotoClusterList = timePhotoTemp.photoRows; //Cluster get
                List<Photo> timePhotoNoClusterList     = timePhotoTemp.pending; //NoCluster get

                String urck = "locationNTimeClusterList SIZE:::>" + timePhotoClusterList.size();
                // Each date row of a location row is stored as a type 2 cluster. The Attachment
                // has no name.
                for (List<Photo> li : timePhotoClusterList) {
                    returnClusterList.add(li);
                    Attachment smartFilterInfo = new Attachment();
                    smartFilterInfo.type = 2; // 장소
                    clusterToType.put(li, smartFilterInfo);
                    String faff = "@@@@@ ADD SMARTFILTERTYPE_LOCATION::>" + li.size();
                }
                // 클러스터에 들지 않은 사진들은 시간 클러스터링 대상으로 넘김
                for (Photo photo : timePhotoNoClusterList) {
                    tempEtcPhotoList.add(photo);
                }
            }
            // 시간만으로 클러스터 2순위
            List<List<Photo>> timePhotoClusterList = clusterByDate(tempEtcPhotoList).photoRows; // Cluster get

            String wowCaught1 = "locationNTimeClusterList SIZE:::>" + timePhotoClusterList.size();
            // Only rows are taken from the date-only pass. Its pending photos, and photos without
            // a date (which organizeByTime leaves out entirely), end up in no cluster.
            for (List<Photo> liS : timePhotoClusterList) {
                returnClusterList.add(liS);
                Attachment smartFilterInfo = new Attachment();
                smartFilterInfo.type = 3; // 시간
                clusterToType.put(liS, smartFilterInfo);
                String faff1 = "@@@@@ ADD SMARTFILTERTYPE_TIME::>" + liS.size();
            }

            // arrangeClusters reorders and caps the list and may relabel type 2 entries in
            // clusterToType as type 1. buildGroupsByMap must run after it to see the final types.
            List<List<Photo>> returnClusterArrangedList = arrangeClusters(cntx, re_organize_cntLimit, clusterToType, returnClusterList);

            // 5.결과 서머리 작성 및 값 업데이트
            result.sections = AlbumStatsBuilder.buildGroupsByMap(clusterToType, returnClusterArrangedList);
            result.photoRows = returnClusterArrangedList;
            result.selected  = new ArrayList<Photo>();

        }catch(Exception re){
            String mistake = re.getMessage();
        }

        return result;
    }

    /**
     * Orders clusters for display within cntLimit. Up to three type 2 clusters are picked by
     * distance when the device location is known, then the other type 2 clusters follow by size,
     * then what is left in clusterList by size, and folder clusters come last. clusterList loses
     * its type 0 and type 2 entries along the way, and types in clusterTypeToMapMap may change.
     */
    private static List<List<Photo>> arrangeClusters(Context context, int cntLimit, Map<List<Photo>, Attachment> clusterTypeToMapMap, List<List<Photo>> clusterList) {

        String searchKey = "===============arrangeReturnClusterList================" + clusterList.size();
        boolean hasAndroidClusterList = false;
        List<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();

        List<List<Photo>> folderClusterList = new ArrayList<List<Photo>>();
        List<List<Photo>> timeClusterList = new ArrayList<List<Photo>>();
        List<SortKey> timeClusterForSortingList = new ArrayList<SortKey>();
        Map<SortKey, List<Photo>> timeSortKey_clusterMap = new HashMap<SortKey, List<Photo>>();

        Map<Attachment, List<Photo>> clusterTypeReverseMap = new HashMap<Attachment, List<Photo>>();
        for(List<Photo> cluster : clusterTypeToMapMap.keySet()){
            clusterTypeReverseMap.put(clusterTypeToMapMap.get(cluster), cluster);
        }

        // Type 2 clusters get a SortKey from computeClusterStats so they can be ordered by
        // distance, and type 0 clusters are held back for the end. Both are removed from
        // clusterList, leaving only the other clusters there (type 3 from organizePhotos).
        for(Attachment clusterType : clusterTypeToMapMap.values()){

            if(clusterType.type == 2){
                List<Photo> currentCluster = clusterTypeReverseMap.get(clusterType);

                SortKey smartFilterInfo = computeClusterStats(currentCluster);
                timeSortKey_clusterMap.put(smartFilterInfo, currentCluster);
                timeClusterForSortingList.add(smartFilterInfo);
                timeClusterList.add(currentCluster);
                // List.remove(Object) matches by equals, so it drops the first list in clusterList
                // with the same contents.
                clusterList.remove(currentCluster);
            }else if(clusterType.type == 0){
                List<Photo> currentCluster = clusterTypeReverseMap.get(clusterType);
                folderClusterList.add(currentCluster);
                clusterList.remove(currentCluster);
            }
        }

        // This reserves a slot for folders: the limit drops by one here and is raised again before
        // folders are added. With a limit of 10 and plenty of other clusters, the others stop at 9
        // and one folder takes the tenth place. With few other clusters, more folders fill the
        // free places.
        if(folderClusterList.size() > 0){
            hasAndroidClusterList = true;
            cntLimit--;
        }

        double[] currentPoint = LocationUtils.getLastKnownLocation(context);
        double currentLatitude = currentPoint[0];
        double currentLongitude = currentPoint[1];
        
        // Coordinates of -1.0 are treated as no location. In that case the distance pick is
        // skipped, and all type 2 clusters compete by size below.
        if(currentLatitude != -1.0 && currentLongitude != -1.0){
            // The static point must be set before the sort, since ClusterDistanceComparator reads
            // it on each comparison.
            refLatitude = currentLatitude;
            refLongitude = currentLongitude;
            Collections.sort(timeClusterForSortingList, new ClusterDistanceComparator());

            for(SortKey smartFilterInfo : timeClusterForSortingList){
                // This cap of three ignores cntLimit, so a limit below three still lets three
                // clusters in. Picked clusters leave timeClusterList, and their existing
                // Attachment is relabelled as type 1.
                if(returnClusterList.size() < 3){
                    List<Photo> photos =  timeSortKey_clusterMap.get(smartFilterInfo);
                    returnClusterList.add(photos);
                    timeClusterList.remove(photos);
                    Attachment smartFilterInfoSap = clusterTypeToMapMap.get(photos);
                    smartFilterInfoSap.type = 1; // 표시용 장소
                    clusterTypeToMapMap.put(photos, smartFilterInfoSap);
                }else{
                    break;
                }
            }
        }

        if(timeClusterList.size() > 0){
            // The type 2 clusters not picked by distance are added largest first, up to the
            // reduced limit.
            Collections.sort(timeClusterList, new ListSizeComparator());

            for(List<Photo> photos : timeClusterList){
                if(returnClusterList.size() < cntLimit){
                    returnClusterList.add(photos);
                }else{
                    break;
                }
            }
        }

        // clusterList now holds only the clusters not moved out above, largest first. They fill
        // whatever room the reduced limit leaves.
        Collections.sort(clusterList, new ListSizeComparator());
        for(List<Photo> photos : clusterList){
            if(returnClusterList.size() < cntLimit){
                returnClusterList.add(photos);
            }else{
                break;
            }
        }

        // 폴더 클러스터 처리
        if(hasAndroidClusterList){
            // Restores the slot reserved earlier. Folders fill up to the original limit, largest
            // first.
            cntLimit++;
            Collections.sort(folderClusterList, new ListSizeComparator());
            for(List<Photo> photos : folderClusterList){
                if(returnClusterList.size() < cntLimit){
                    returnClusterList.add(photos);
                }else{
                    break;
                }
            }
        }

        return returnClusterList;
    }


    /**
     * 장소로 클러스팅 처리해줌.
     * 		1. 모든 사진들 10km 반경으로 수집
     * 		2. 수집된 10km 클러스터들을 1km 반경으로 재구성
     * 				1km 클러스터가 없을 경우: 10km 클러스터로 처리
     * 				1km 클러스터가 있을 경우: 1km 반경으로 된 클러스터로 처리
     * @param sourcePhotoList
     * @return
     */
    private static PhotoGroups clusterByLocation(List<Photo> sourcePhotoList) {

        String searchKeys = "1sourcePhotolist SIZE:::>" + sourcePhotoList.size();
        PhotoGroups arResult = new PhotoGroups();
        List<Photo> noClusterList = new ArrayList<Photo>();
        List<Photo> temp10KmPhotoList = new ArrayList<Photo>();
        List<Photo> temp1KmPhotoList = new ArrayList<Photo>();
        List<List<Photo>> cluster1KmPhotoList = new ArrayList<List<Photo>>();
        List<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();

        // 1. 모든 사진들 10km 반경으로 수집
        PhotoGroups cluster10Km = organizeByLocation(sourcePhotoList, 10000, 2);

        // The conditionCnt of 2 in the call above is replaced inside organizeByLocation whenever
        // any area exists, so the real cut-off is that method's own average-based threshold.
        List<List<Photo>> cluster10KmList = cluster10Km.photoRows;
        List<Photo> temp10KmPhotoForNoClusterList = cluster10Km.pending;

        String jfwpzm = "2cluster10KmList SIZE:::>" + cluster10KmList.size();
        jfwpzm = "3temp10KmPhotoList SIZE:::>" + temp10KmPhotoForNoClusterList.size();
        for(Photo smartFilterInfo : temp10KmPhotoForNoClusterList){
            noClusterList.add(smartFilterInfo);
        }

        // 2. 10km 클러스터들을 1km로 재구성
        for(List<Photo> cl10kmList : cluster10KmList){
            // Each 10 km row is regrouped with a 1 km cell. Photos in 1 km areas below that pass's
            // threshold are collected into noClusterList.
            PhotoGroups cluster1Km = organizeByLocation(cl10kmList, 1000, 2);
            List<Photo> temp1KmPhotoForNoClusterList = cluster1Km.pending;

            List<List<Photo>> cluster1KmList = cluster1Km.photoRows;
            jfwpzm = "4cluster1KmList SIZE:::>" + cluster1KmList.size();

            for(Photo smartFilterInfo : temp1KmPhotoForNoClusterList){
                noClusterList.add(smartFilterInfo);
            }

            // Example: a 10 km row of 12 photos spread over three 1 km areas of 4 gets a threshold
            // of max(4, 10) = 10, so no 1 km row qualifies. The whole 12-photo row is kept here,
            // while those same 12 photos were also added to noClusterList just above.
            if(cluster1KmList!=null && cluster1KmList.size() > 0){
                for(List<Photo> photoList : cluster1KmList){
                    returnClusterList.add(photoList);
                    jfwpzm = "cluster1List ADD SIZE:::>" + photoList.size();
                }
            }else{
                returnClusterList.add(cl10kmList);
                jfwpzm = "6cluster10List ADD SIZE:::>" + cl10kmList.size();
            }
        }

        // Rows are 1 km areas where any qualified, otherwise whole 10 km areas. Pending holds
        // photos without coordinates plus those below a threshold at either level.
        arResult.photoRows = returnClusterList;
        arResult.pending = noClusterList;

        String eowhcjs = "7returnClusterList SIZE:::>" + returnClusterList.size();
        eowhcjs = "8noClusterList SIZE:::>" + noClusterList.size();
        return arResult;
    }



    /**
     * 시간 으로 클러스팅 처리해줌.
     * 		1. 모든 사진들 year 별로 수집
     * 		2. 수집된 year 클러스터들을 month 별로 재구성
     * 		3. 수집된 month 클러스터들을 day 별로 재구성
     * @param sourcePhotoList
     * @return
     */
    private static PhotoGroups clusterByDate(List<Photo> sourcePhotoList) {

        String searchKeys = "sourcePhotolist SIZE:::>" + sourcePhotoList.size();
        PhotoGroups arResult = new PhotoGroups();
        List<Photo> noClusterList = new ArrayList<Photo>();
        List<List<Photo>> clusterYearList = new ArrayList<List<Photo>>();
        List<Photo> tempMonthPhotoList = new ArrayList<Photo>();
        List<List<Photo>> clusterMonthList = new ArrayList<List<Photo>>();
        List<List<Photo>> clusterDayList = new ArrayList<List<Photo>>();
        List<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();

        // 1. 모든 사진들 year별로 수집
        PhotoGroups clusterYear = organizeByTime(sourcePhotoList, Calendar.YEAR, 2);

        // Photos without a date are left out by organizeByTime, so they appear in neither the rows
        // nor pending.
        List<List<Photo>> clusterYearList1 = clusterYear.photoRows;
        List<Photo> tempYearPhotoForNoClusterList = clusterYear.pending;

        String jfwpzm = "clusterYearList SIZE:::>" + clusterYearList1.size();
        jfwpzm = "tempMonthPhotoList SIZE:::>" + tempMonthPhotoList.size();
        for(Photo smartFilterInfo : tempYearPhotoForNoClusterList){
            noClusterList.add(smartFilterInfo);
        }

        // 2.  year 클러스트 별 month 클러스터 구성
        for(List<Photo> yearList : clusterYearList1){
            // Each year row is split by Calendar.MONTH, and months that qualify are split again by
            // Calendar.DAY_OF_YEAR. Photos below a threshold at any level go to noClusterList.
            PhotoGroups monthCluster = organizeByTime(yearList, Calendar.MONTH, 2);
            List<List<Photo>> monthCluster2 = monthCluster.photoRows;
            List<Photo> temp10KmPhotoForNoClusterList = monthCluster.pending;

            jfwpzm = "clusterMonthList SIZE:::>" + monthCluster2.size();

            for(Photo smartFilterInfo : temp10KmPhotoForNoClusterList){
                noClusterList.add(smartFilterInfo);
            }

            // 2-1. 월별 이벤트가 있는 사진들이에 대해서만 day별 cluster 추가
            if(monthCluster2!=null && monthCluster2.size() > 0){

                for(List<Photo> months : monthCluster2){
                    PhotoGroups clusterDayCluster = organizeByTime(months, Calendar.DAY_OF_YEAR, 2);
                    List<List<Photo>> clusterDayCluster2 = clusterDayCluster.photoRows;
                    List<Photo> temp1KmPhotoForNoClusterList = clusterDayCluster.pending;

                    jfwpzm = "clusterDayList SIZE:::>" + clusterDayCluster2.size();

                    for(Photo smartFilterInfo : temp1KmPhotoForNoClusterList){
                        noClusterList.add(smartFilterInfo);
                    }

                    // As in clusterByLocation, when the day pass yields no row the month row is
                    // kept whole, while all its photos were also added to noClusterList as
                    // pending.
                    if(clusterDayCluster2!=null && clusterDayCluster2.size() > 0){
                        for(List<Photo> dayss : clusterDayCluster2){
                            returnClusterList.add(dayss);
                            jfwpzm = "photoClusterDayList ADD SIZE:::>" + dayss.size();
                        }
                    }else{
                        returnClusterList.add(months);
                        jfwpzm = "photoClusterMonthList ADD SIZE:::>" + months.size();
                    }
                }
            }else{
                // Likewise, a year row with no qualifying month is kept whole, and its photos are
                // also already in noClusterList.
                returnClusterList.add(yearList);
                jfwpzm = "photoClusterYearList ADD SIZE:::>" + yearList.size();
            }
        }

        arResult.photoRows = returnClusterList;
        arResult.pending = noClusterList;

        jfwpzm = "returnClusterList SIZE:::>" + returnClusterList.size();
        jfwpzm = "noClusterList SIZE:::>" + noClusterList.size();
        return arResult;
    }


    /**
     * Removes one equal occurrence from targetList for each element of deleteList, using
     * List.remove(Object). Each removal scans the list, so the cost grows with the product of both
     * sizes. Nothing happens when either list is null or empty.
     */
    private static void removeAll(List<Photo> targetList, List<Photo> deleteList){
        if(targetList != null && targetList.size() > 0 && deleteList != null && deleteList.size() > 0){
            for (Photo photo : deleteList) {
                targetList.remove(photo);
            }
        }
    }


    /**
     * Summarises a cluster into a SortKey: average latitude in minValue, average longitude in
     * maxValue, the smallest and largest dateTaken divided by 1000 in minStamp and maxStamp, their
     * mean in stamp, and the photo count in index. Example: photos at (37.0, 127.0) and (37.2,
     * 127.4) give minValue 37.1 and maxValue 127.2.
     */
    private static SortKey computeClusterStats(List<Photo> cluster){
        SortKey result = new SortKey();

        long accumulateDateTaken = 0;
        // If no photo has a non-zero dateTaken, minStamp keeps this start value and maxStamp stays
        // 0.
        long earliestDate = 9999999999L;
        long recentDate = 0;
        double recentLatitude = 0F;
        double recentLongitude = 0F;
        int cntForDateTaken = 0;
        int cntForGPS = 0;

        try {
            for(int i =0, N = cluster.size(); i<N; i++){
                Photo photo = cluster.get(i);

                // 좌표 처리
                if (photo.latitude != 0 && photo.longitude != 0) {
                    cntForGPS++;
                    recentLatitude += photo.latitude;
                    recentLongitude += photo.longitude;
                }

                // 날짜 처리
                if (photo.dateTaken != 0) {
                    cntForDateTaken++;
                    // The division by 1000 is applied before min, max and mean are taken, so all
                    // three stamps share that unit.
                    long currentDate = (photo.dateTaken / 1000);
                    accumulateDateTaken += currentDate;

                    if (currentDate < earliestDate) { // 제일 오래된 날짜
                        earliestDate = currentDate;
                    }

                    if (currentDate > recentDate) { //제일 최신 날짜
                        recentDate = currentDate;
                    }
                }
            }

            result.rank = 0;
            result.index = cluster.size();
            result.minStamp = earliestDate;
            result.maxStamp = recentDate;

            // A zero sum skips the division, which also avoids dividing by zero when no photo had
            // coordinates. minValue and maxValue then keep whatever a new SortKey holds.
            if(recentLatitude != 0){
                result.minValue = recentLatitude/(double)cntForGPS;
            }

            if(recentLongitude != 0){
                result.maxValue = recentLongitude/(double)cntForGPS;
            }

            if(accumulateDateTaken != 0){
                // Integer division, so the mean is rounded down; for example, 100 and 103 give
                // 101.
                result.stamp = accumulateDateTaken / cntForDateTaken;
            }

        } catch (Exception e) {
            String mistake = e.getMessage();
        }

        return result;
    }


    /**
     * 주어진 셀 크기의 영역별로 사진들을 묶고, 일정 카운트 이상인 영역만 클러스터로 처리한다.
     *
     * @param sourcePhotoList
     * @param cellSize
     * @param conditionCnt
     * @return
     */
    private static PhotoGroups organizeByLocation(List<Photo> sourcePhotoList, int cellSize, int conditionCnt){

        String searchKey = "<########### getPhotoListOrganizedByLocation START ##############>" + sourcePhotoList.size();
        int sourcePhotoListSize = sourcePhotoList.size();

        PhotoGroups result = new PhotoGroups();
        List<List<Photo>> resultPhotoList = new ArrayList<List<Photo>>();
        List<Photo> noClusterphotoList = new ArrayList<Photo>();

        try{
            // 1. 날짜 순으로 정리
            Collections.sort(sourcePhotoList, new PhotoTimeComparator());

            // 2. 지역별 정리
            List<Bounds> boundsForStatusCountList = new ArrayList<Bounds>();
            Map<Bounds, List<Photo>> boundsToPhotoList = new HashMap<Bounds, List<Photo>>();
            boolean inKey = false;
            for(int i = 0; i<sourcePhotoListSize; i++) {
                Photo rg = sourcePhotoList.get(i);
                // Only photos at exactly (0, 0) or (-1, -1) are set aside here. A photo with one
                // zero coordinate is still placed in an area.
                if(!( (rg.latitude == 0 && rg.longitude == 0) || (rg.latitude == -1f && rg.longitude == -1f) ) ){
                    inKey = false;
                    int boundsForStatusCountIndex = 0;
                    // Linear scan: the photo joins the first area whose Bounds contains it, and
                    // that area is then expanded toward the photo, so later photos can join an
                    // area that has grown. Otherwise a new area of cellSize is started at the
                    // photo.
                    for(Bounds tmpBounds : boundsForStatusCountList){
                        if(tmpBounds.contains(rg.latitude, rg.longitude)){
                            inKey = true;
                            break;
                        }
                        ++boundsForStatusCountIndex;
                    }

                    if(inKey == true){
                        Bounds containBounds = boundsForStatusCountList.get(boundsForStatusCountIndex);
                        containBounds.expandTo(rg.latitude, rg.longitude);
                        List<Photo> temp =boundsToPhotoList.get(containBounds);

                        if(temp == null){
                            List<Photo> tmpToPhotoList = new ArrayList<Photo>();
                            tmpToPhotoList.add(rg);
                            boundsToPhotoList.put(containBounds, tmpToPhotoList);
                        }else{
                            temp.add(rg);
                            boundsToPhotoList.put(containBounds, temp);
                        }
                    }else{
                        Bounds boundsForStatus = new Bounds(rg.latitude, rg.longitude,cellSize);
                        List<Photo> addTemp = new ArrayList<Photo>();
                        addTemp.add(rg);
                        boundsToPhotoList.put(boundsForStatus, addTemp);
                        boundsForStatusCountList.add(boundsForStatus);
                    }
                }else{
                    noClusterphotoList.add(rg);
                }
            }

            // 영역이 여러 개면 영역당 평균 사진 수(최소 10)를 기준 카운트로 사용
            if(boundsForStatusCountList.size() > 1){
                int allPhto = 0;
                for(Bounds tempKEey : boundsForStatusCountList){
                    List<Photo> tempTemp = boundsToPhotoList.get(tempKEey);
                    allPhto = allPhto + tempTemp.size();
                }
                // Example: 25 photos over two areas give 25 / 2 = 12, since the integer division
                // already drops the fraction before Math.round, so the threshold is 12. 12 photos
                // over three areas give 4, which is raised to 10. A single area gets threshold 1
                // and always qualifies.
                conditionCnt = Math.max( Math.round(allPhto/boundsForStatusCountList.size()) , 10);
            }else if(boundsForStatusCountList.size() == 1){
                conditionCnt=1;
            }

            String teeeee = "ZONE SIZE::>" + boundsForStatusCountList.size();
            teeeee = "minCount::>" + conditionCnt;


            // 3. 지역별 정리된 값중에서 일정치 이상일 경우만 필터링 편입
            for(Bounds tmpKey : boundsForStatusCountList){
                List<Photo> tmpList = boundsToPhotoList.get(tmpKey);
                teeeee = "IN ZZZZZZZZZZZZZZZZZZZZONE SIZE::>" + tmpList.size();

                // Areas below the threshold give their photos to pending, so each photo placed in
                // an area ends up either in a row or in pending.
                if(tmpList.size() >= conditionCnt  ){
                    resultPhotoList.add(tmpList);
                }else{
                    for(Photo tp : tmpList){
                        noClusterphotoList.add(tp);
                    }
                }
            }
        }catch(Exception e){
            // The exception is swallowed, and whatever rows and pending photos were collected so
            // far are returned.
            String mistake = e.getMessage();
        }

        String cefgg = "CLU SIZE::>" + resultPhotoList.size();

        result.pending = noClusterphotoList;
        result.photoRows = resultPhotoList;

        return result;
    }

    /**
     * 시간 범위별로 사진들을 묶고, 일정 카운트 이상인 범위만 클러스터로 처리한다.
     * 날짜 정보가 없는 사진들은 결과에 포함되지 않는다.
     *
     * @param sourcePhotoList
     * @param timeRangeType : 기준 시를 구분해 준다. (Calendar 필드)
     * @param conditionCount : 클러스터로 인정할 기준 카운트
     * @return
     */
    private static PhotoGroups organizeByTime(List<Photo> sourcePhotoList, int timeRangeType, int conditionCount) {

        String searchKey = "<######### getPhotoListOrganizedByTime START ##########>" + timeRangeType;
        String aaaaa = "%%%% ORGA TIME SIZE::>" + sourcePhotoList.size();
        aaaaa = "%%%% timeRangeType::>" + timeRangeType;

        int sourcePhotoListSize = sourcePhotoList.size();
        PhotoGroups result = new PhotoGroups();
        List<List<Photo>> resultPhotoList = new ArrayList<List<Photo>>();
        List<Photo> noClusterphotoList = new ArrayList<Photo>();

        try{
            // 1. 날짜 순으로 정리
            Collections.sort(sourcePhotoList, new PhotoTimeComparator());

            // 2. 기간별 정리
            List<TimeRange> timeRangeForStatusCountList = new ArrayList<TimeRange>();
            Map<TimeRange, List<Photo>> timeRangeToPhotoList = new HashMap<TimeRange, List<Photo>>();
            boolean inKey = false;
            for(int i = 0; i<sourcePhotoListSize; i++) {
                Photo scpho = sourcePhotoList.get(i);
                // Any dateTaken below 1000 also divides to 0, so that photo counts as undated.
                // Undated photos are skipped and land in neither rows nor pending.
                long date = scpho.dateTaken/1000;
                inKey = false;

                if(date != 0) {
                    int timeRangeForStatusCountIndex = 0;
                    for(TimeRange tmpTimeRange : timeRangeForStatusCountList){
                        if(tmpTimeRange.contains(date)){
                            inKey = true;
                            break;
                        }
                        ++timeRangeForStatusCountIndex;
                    }

                    if(inKey == true){
                        TimeRange containTimeRange = timeRangeForStatusCountList.get(timeRangeForStatusCountIndex);
                        // A range only stretches for HOUR or AM_PM. The YEAR, MONTH and
                        // DAY_OF_YEAR calls in this class keep each range as TimeRange built it.
                        if(timeRangeType == Calendar.HOUR || timeRangeType == Calendar.AM_PM ){
                            containTimeRange.extendTo(date);
                        }

                        List<Photo> temp = timeRangeToPhotoList.get(containTimeRange);

                        if(temp == null){
                            List<Photo> tmpToPhotoList = new ArrayList<Photo>();
                            tmpToPhotoList.add(scpho);
                            timeRangeToPhotoList.put(containTimeRange, tmpToPhotoList);
                        }else{
                            temp.add(scpho);
                            timeRangeToPhotoList.put(containTimeRange, temp);
                        }
                    }else{
                        TimeRange timeRange = new TimeRange(date, timeRangeType);
                        List<Photo> addTemp = new ArrayList<Photo>();
                        addTemp.add(scpho);
                        timeRangeToPhotoList.put(timeRange, addTemp);
                        timeRangeForStatusCountList.add(timeRange);
                    }
                }
            }

            // 범위가 여러 개면 범위당 평균 사진 수(최소 10)를 기준 카운트로 사용
            if(timeRangeForStatusCountList.size() > 1){
                int allPhto = 0;
                for(TimeRange tempKEey : timeRangeForStatusCountList){
                    List<Photo> tempTemp = timeRangeToPhotoList.get(tempKEey);
                    int ssss = tempTemp.size();
                    allPhto = allPhto + ssss;

                    aaaaa = "ZONE SIZE::>" + tempTemp.size();
                    aaaaa = "IN ZONE SIZE::>" + ssss;
                }
                // Same rule as in organizeByLocation: with several ranges the threshold is the
                // integer average per range, but at least 10; a single range gets threshold 1.
                conditionCount = Math.max( Math.round(allPhto/timeRangeForStatusCountList.size()) , 10);
            }else if(timeRangeForStatusCountList.size() == 1){
                conditionCount=1;
            }

            aaaaa = "minCount::>" + conditionCount;
            aaaaa = "zoneList.size()::>" + timeRangeForStatusCountList.size();

            // 3. 날짜 순으로 정리된 값중에서 일정치 이상일 경우만 필터링 편입
            for(TimeRange tmpKey : timeRangeForStatusCountList){
                List<Photo> tmpList = timeRangeToPhotoList.get(tmpKey);

                // Ranges below the threshold pass their photos to pending instead of dropping
                // them.
                if(tmpList.size() >= conditionCount){
                    resultPhotoList.add(tmpList);
                }else{
                    for(Photo tp : tmpList){
                        noClusterphotoList.add(tp);
                    }
                }
            }
        }catch(Exception e){
            String mistake = e.getMessage();
        }

        aaaaa = "%%%% noClusterList SIZE::>" + noClusterphotoList.size();
        aaaaa = "%%%% clusterList SIZE::>" + resultPhotoList.size();

        searchKey = "<##############getPhotoListOrganizedByTime END#############>" + timeRangeType;

        result.pending = noClusterphotoList;
        result.photoRows = resultPhotoList;

        return result;
    }
}
