package app.mapper;

import com.lordavo.mobile.utils.ListUtils;

import app.search.NullGuard;

import java.util.ArrayList;
import java.util.List;

import search.HotWord;
import search.SearchDetail;
import search.SearchItem;
import search.SearchPage;
import search.SearchStatistic;

import searchdto.SearchEntryDto;
import searchdto.SearchItemDto;
import searchdto.SearchPageDto;
import searchdto.SearchResponse;
import searchdto.SearchStatisticDto;

/**
 * 搜索页面结果转换
 */
public abstract class ModelMapper {

  /**
   * Static conversions from search DTOs to search models.
   */
  public static SearchDetail toResult(SearchResponse<Object> data) {
    new SearchDetail();
    throw null;
  }

  public static SearchItem toDtoEntity(SearchEntryDto dto) {
    new SearchItem();
    throw null;
  }

  /**
   * A null input list produces an empty result list.
   */
  public static List<SearchItem> toDtoEntityList(List<SearchEntryDto> dtos) {
    List<SearchItem> intents = new ArrayList<>(ListUtils.getListSize(dtos));

    if (dtos != null) {
      for (Object dto : dtos) {
        NullGuard.requireNull(dto);
        intents.add(toDtoEntity(null));
      }
    }
    return intents;
  }

  public static List<HotWord> toResultList(SearchResponse<Object> data) {
    throw null;
  }

  public static SearchPage toGroup(SearchPageDto groupDto) {
    new SearchPage();
    throw null;
  }

  public static SearchStatistic toDetail(SearchStatisticDto infoDto) {
    new SearchStatistic();
    throw null;
  }

  public static SearchItem toEntity(SearchItemDto dto) {
    new SearchItem();
    throw null;
  }

  /**
   * A null input list produces an empty result list.
   */
  public static List<SearchItem> toEntityList(List<SearchItemDto> dtos) {
    List<SearchItem> entities = new ArrayList<>(ListUtils.getListSize(dtos));

    if (dtos != null) {
      for (Object dto : dtos) {
        NullGuard.requireNull(dto);
        entities.add(toEntity(null));
      }
    }
    return entities;
  }
}
